/*
 * Shows a paged list of upcoming events and opens an event's details when a row is tapped.
 * onCreateView inflates the layout, looks up each required view (throwing if one is absent),
 * builds the binding, and wires the list divider, new-meeting button and swipe-to-refresh
 * handlers. onViewCreated then watches the adapter's refresh state, attaches the adapter and hides
 * the content. After a short delay it reads the shared reload flag and calls maybeLoadEvents. That
 * method cancels any earlier load job before starting another, so at most one load coroutine runs
 * at a time.
 */
package app.event.cancellation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.jalletia.one.auth.viewmodel.AuthViewModel
import com.jalletia.one.common.viewmodel.InMemoryCacheViewModel
import com.jalletia.one.event.constants.EventType
import com.jalletia.one.event.model.EventDetailsResponse
import com.jalletia.one.event.viewmodel.EventViewModel
import com.jalletia.one.view.activity.MainActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.adapters.EventDetailsAdapter
import app.callback.IndexedConsumer
import app.databinding.UpcomingEventsBinding
import app.di3.DrawableResources
import app.di3.LayoutIds
import app.di3.ViewIds
import app.logging2.eventReloadNeeded
import mu.KLogger
import mu.KotlinLogging
import androidx.core.os.bundleOf
import androidx.appcompat.content.res.AppCompatResources

class UpcomingEventsFragment : HiltBaseFragmentF(),
    IndexedConsumer<EventDetailsResponse> {

    /**
     * Null until onCreateView runs; every binding!! below depends on onCreateView having run first
     * in the fragment lifecycle.
     */
    var binding: UpcomingEventsBinding? = null
    companion object {
        const val DEFAULT_MODE: Int = 0
    }

    val pendingLazy: KLogger = KotlinLogging.logger {}

    /**
     * The ownerProducer returns the fragment, so this view model and the event one are scoped to
     * this fragment, unlike the cache view model, which comes from the activity and is shared with
     * its other fragments.
     */
    val authViewModelProvider by viewModels<AuthViewModel>(
        ownerProducer = {
            this
        }
    )

    val eventViewModelProvider by viewModels<EventViewModel>(
        ownerProducer = {
            this
        }
    )

    val cacheViewModelProvider by activityViewModels<InMemoryCacheViewModel>()

    /**
     * A field of the fragment rather than of the view, so its items survive view recreation; this
     * is why maybeLoadEvents can skip loading when itemCount is already above zero.
     */
    val eventAdapter  = EventDetailsAdapter(EventType.UPCOMING, this, this)

    private var loadJob: Job? = null

    /**
     * Called with a tapped row's position and item; it logs the click, then pushes a details
     * fragment carrying the event id and the UPCOMING type.
     */
    override fun accept(position: Int, item: EventDetailsResponse) {

        pendingLazy.debug(ItemClickLog(position, item))

        getMainActivity()?.addFragment(EventDetailsFragment().apply {
            // A missing eventId is sent as 0L rather than omitted, so the details screen always
            // finds a Long under ARG_EVENT_ID.
            arguments = bundleOf(
                "ARG_EVENT_ID" to (item.eventId ?: 0L), "ARG_EVENT_TYPE" to EventType.UPCOMING
            )
        }, true, false)
    }

    // Loads events when a reload is requested or nothing has been loaded yet
    fun maybeLoadEvents(isReloadNeeded: Boolean?) {
        // For example, a null flag with 3 items already shown skips loading, while a null flag
        // with 0 items, or true with any count, starts a load.
        if (isReloadNeeded == true || eventAdapter.itemCount <= 0) {
            loadJob?.cancel()
            // Launched in the fragment's lifecycleScope rather than the view's, so a running load
            // is cancelled only by the next call or by destruction of the fragment itself.
            loadJob = lifecycleScope.launch {
                // Events are loaded only for a signed-in user: isLoggedIn answers whether the
                // session has expired, as the splash's session check reads it.
                if (!authViewModelProvider.repository.isLoggedIn()) {
                    UpcomingEventsCollector(this@UpcomingEventsFragment).collect()
                }
            }
        }
    }

    override fun getMainActivity(): MainActivity? {
        return activity as? MainActivity
    }

    override fun onConfigureBottomBar() {
    }

    override fun onConfigureTitleBar() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(LayoutIds.upcoming_events_fragment, container, false)

        // Each lookup casts to the expected widget type and throws with the resource name when the
        // id is absent from the inflated layout.
        val viewIdButtonNewMeeting: Button =
            root.findViewById<View>(ViewIds.buttonNewMeeting) as Button?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.buttonNewMeeting)}")
        val viewIdFlowFree: Flow =
            root.findViewById<View>(ViewIds.flowFree) as Flow?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.flowFree)}")
        val viewId = root as ConstraintLayout
        val viewIdRecyclerViewEvents: RecyclerView =
            root.findViewById<View>(ViewIds.recyclerViewEvents) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.recyclerViewEvents)}")
        val viewIdRecyclerViewPlaceholder: ShimmerFrameLayout =
            root.findViewById<View>(ViewIds.recyclerViewPlaceholder) as ShimmerFrameLayout?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.recyclerViewPlaceholder)}")
        val viewIdSwipeRefreshLayout: SwipeRefreshLayout =
            root.findViewById<View>(ViewIds.swipeRefreshLayout) as SwipeRefreshLayout?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.swipeRefreshLayout)}")
        // textViewFree is only checked for presence; it is not passed into the binding.
        root.findViewById<View>(ViewIds.textViewFree) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.textViewFree)}")
        binding = UpcomingEventsBinding(
            viewId,
            viewIdButtonNewMeeting,
            viewIdFlowFree,
            viewIdRecyclerViewEvents,
            viewIdRecyclerViewPlaceholder,
            viewIdSwipeRefreshLayout
        )

        viewIdRecyclerViewEvents.apply {

            layoutManager = LinearLayoutManager(context)

            // Add line separators between list items using DividerItemDecoration with custom drawable
            val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            // The !! throws if the divider drawable cannot be resolved, failing view creation.
            val dividerDrawable = AppCompatResources.getDrawable(requireContext(), DrawableResources.margin_divider)!!
            dividerItemDecoration.setDrawable(dividerDrawable)
            addItemDecoration(dividerItemDecoration)
        }

        // Set up button click listener
        binding!!.buttonNewMeeting.setOnClickListener(CreateEventClickListener(this))

        // Set up swipe refresh
        binding!!.swipeRefreshLayout.setOnRefreshListener(SwipeRefreshHandler(this))

        return root
    }

    override fun onDestroyView() {
        // Resets the list to its loading look, with the placeholder visible and the list gone,
        // before the view is torn down.
        binding!!.recyclerViewPlaceholder.visibility = View.VISIBLE
        binding!!.recyclerViewEvents.visibility = View.GONE

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observe the adapter's load state
        viewLifecycleOwner.lifecycleScope.launch {
            // Only the refresh part of the load state is kept, and distinctUntilChanged drops
            // repeats, so the collector runs once per change of refresh state; the view lifecycle
            // scope stops collection when the view is destroyed.
            eventAdapter.loadStateFlow.map { it.refresh }.distinctUntilChanged()
                .collect(PagingStateCollector(this@UpcomingEventsFragment))
        }

        // The same adapter is attached to each newly created RecyclerView.
        binding!!.recyclerViewEvents.adapter = eventAdapter

        // Initially hide the views
        binding!!.flowFree.visibility = View.GONE
        // The list and its placeholder both start hidden.
        binding!!.recyclerViewEvents.visibility = View.GONE
        binding!!.recyclerViewPlaceholder.visibility = View.GONE

        // Load events after a 500ms delay
        lifecycleScope.launch {
            // After the 500 ms wait, the shared flag from the activity-scoped cache decides
            // whether loading is forced; when it is not, loading still happens if the adapter is
            // empty.
            delay(500)
            val isReloadNeeded = cacheViewModelProvider.eventReloadNeeded
            maybeLoadEvents(isReloadNeeded)
        }
    }
}
