/*
 * Shows the invited guests of one event in a list with a shimmer placeholder and opens a detail
 * screen when a guest row is tapped. onCreateView must run first, because it finds the views,
 * builds the binding by hand and stores the event type from the arguments. Then each onResume
 * waits briefly, requests the invitations for the event id and observes the result, switching
 * between shimmer, list, error handling and connection errors. The adapter calls back into accept,
 * which passes the event id and type on to GuestDetailsFragment.
 */
package app.ui.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.jalletia.common.model.Status
import com.jalletia.one.auth.viewmodel.AuthViewModel
import com.jalletia.one.event.apiservice.EventApiService
import com.jalletia.one.event.constants.EventType
import com.jalletia.one.event.model.InvitationDetails
import com.jalletia.one.event.viewmodel.EventViewModel
import com.jalletia.one.view.activity.MainActivity
import app.databinding.ShimmerRecyclerBinding
import app.di3.R
import app.log.BundleCompat
import app.splash.ContentActivity
import app.splash.TabBackLog
import app.adapters.GuestListAdapter
import app.callback.IndexedConsumer
import mu.KotlinLogging
import androidx.appcompat.content.res.AppCompatResources
import app.views.ViewFinder
import mu.KLogger
import com.selbevia.origo.api.logger.ConnectionErrors
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GuestListFragment : BaseHiltFragmentC(), IndexedConsumer<Pair<Long, InvitationDetails>> {
   /**
    * This is set only in onCreateView, once all three views are found. The observer and
    * GuestListAction code 0 dereference it with !!, so it must be non-null when they run.
    */
   var binding: ShimmerRecyclerBinding? = null
   private val eventViewModel: EventViewModel by viewModels()
   private val authViewModel: AuthViewModel by viewModels()
   /**
    * This is assigned in onCreateView and read in accept. Reading it before onCreateView throws
    * UninitializedPropertyAccessException.
    */
   private lateinit var eventType: EventType
   private val lazyDispatcher: KLogger = KotlinLogging.logger {}

   /**
    * Returns null when the host is any other activity, so callers skip their activity-specific UI.
    */
   override fun getMainActivity(): MainActivity? {
      val currentActivity: FragmentActivity? = this.activity
      return if (currentActivity is MainActivity) currentActivity else null
   }

   override fun onConfigureBottomBar() {
      val activity: ContentActivity? = this.getMainActivity()
      if (activity != null) {
         activity.observeConfig()
      }
   }

   /**
    * Sets the title bar to the cancel text with a TabBackLog back listener and clears the
    * subtitle, both drawables and the other text.
    */
   override fun onConfigureTitleBar() {
      val activity: MainActivity? = this.getMainActivity()
      if (activity != null) {
         activity.refreshState()
         activity.setSubtitle(null)
         activity.setDrawableAsync(null)
         activity.setTextAsync(activity.getString(R.string.cancel))
         activity.setLeftClickListener(TabBackLog(activity, 1))
         activity.setDrawableSync(null)
         activity.setTextSync(null)
      }
   }

   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
      val view: View = inflater.inflate(R.layout.guest_list_fragment, container, false)
      val layout: ConstraintLayout = view as ConstraintLayout
      // Id of the view being looked up, reported if it is missing
      var missingId: Int = R.id.recyclerViewGuests
      val recyclerView: RecyclerView? = ViewFinder.findChildView<View>(missingId, view) as RecyclerView?
      if (recyclerView != null) {
         missingId = R.id.recyclerViewPlaceholder
         val shimmer: ShimmerFrameLayout? = ViewFinder.findChildView<View>(missingId, view) as ShimmerFrameLayout?
         if (shimmer != null) {
            missingId = R.id.textViewGuests
            val textGuests: TextView? = ViewFinder.findChildView<View>(missingId, view) as TextView?
            if (textGuests != null) {
               this.binding = ShimmerRecyclerBinding(layout, recyclerView, shimmer, textGuests)
               recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
               val decoration = DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
               // The !! throws if the transparent divider drawable cannot be resolved.
               decoration.setDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.transparent_divider)!!)
               recyclerView.addItemDecoration(decoration)
               val arguments: Bundle? = this.arguments
               var type: EventType? = null
               if (arguments != null) {
                  // The type falls back to PAST when there are no arguments or the key does not
                  // hold an EventType.
                  type = BundleCompat.getSerializableCompat(arguments, "ARG_EVENT_TYPE", EventType::class.java)
               }
               if (type == null) {
                  type = EventType.PAST
               }

               this.eventType = type
               return this.binding!!.rootView
            }
         }
      }
      throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
   }

   override fun onResume() {
      super.onResume()
      // The coroutine is tied to the fragment's lifecycle. Every resume starts a new request and
      // attaches a new observer.
      lifecycleScope.launch {
         delay(500L)
         val args: Bundle? = this@GuestListFragment.arguments
         if (args != null) {
            // getLong returns 0 when ARG_EVENT_ID is absent.
            val eventId: Long = args.getLong("ARG_EVENT_ID")
            val invitations = eventViewModel.getInvitations(
               EventApiService.EventPath.USERS,
               authViewModel.repository.getTokenExpiry(),
               eventId
            )
            // If the view is already gone, the value is null and nothing is observed. Otherwise
            // the observer ends together with the view's lifecycle.
            val owner = viewLifecycleOwnerLiveData.value
            if (owner != null) {
               invitations.observe(owner) { resource ->
                  when (resource.status) {
                     Status.LOADING -> {
                        binding!!.shimmerLayout.visibility = View.VISIBLE
                     }
                     Status.SUCCESS -> {
                        val data = resource.data
                        // A null or empty list leaves the message, the recycler visibility and the
                        // adapter unchanged, and only the shimmer is hidden.
                        if (!data.isNullOrEmpty()) {
                           // For example, 3 invitations format registered_guests with 3.
                           binding!!.messageText.text = getString(R.string.registered_guests, data.size)
                           binding!!.recyclerView.visibility = View.VISIBLE
                           // Passing this fragment as the IndexedConsumer routes row taps to
                           // accept.
                           binding!!.recyclerView.adapter = GuestListAdapter(eventId, data, this@GuestListFragment)
                        }
                        binding!!.shimmerLayout.visibility = View.GONE
                     }
                     Status.ERROR -> {
                        val activity = getMainActivity()
                        if (activity != null) {
                           // Code 0 makes the action, when run, hide the shimmer and show the
                           // unknown-error snackbar with this resource's message.
                           activity.handleResourceError(resource, GuestListAction(this@GuestListFragment, resource, 0))
                        }
                     }
                     Status.CONNECTION_FAILURE -> {
                        binding!!.shimmerLayout.visibility = View.GONE
                        val activity = getMainActivity()
                        if (activity != null) {
                           ConnectionErrors.show(activity)
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Logs the tapped position and item, then opens the details screen. When there is no
    * MainActivity, nothing opens.
    */
   override fun accept(position: Int, item: Pair<Long, InvitationDetails>) {
      this.lazyDispatcher.debug(GuestItemAction(position, 0, item))
      val activity: MainActivity? = this.getMainActivity()
      if (activity != null) {
         val details: InvitationDetails = item.second
         val eventId: Long = item.first
         val type: EventType = this.eventType
         val fragment: Fragment = GuestDetailsFragment()
         // These are the same ARG_EVENT_ID and ARG_EVENT_TYPE keys this fragment reads, and the
         // event type comes from this fragment's own arguments.
         fragment.arguments = bundleOf(
            "ARG_GUEST_DETAILS" to details,
            "ARG_EVENT_ID" to eventId,
            "ARG_EVENT_TYPE" to type
         )
         activity.addFragment(fragment, true, false)
      }
   }
}
