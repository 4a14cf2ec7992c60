/*
 * Shows the list of floors a user can pick as their default level, and sends an update when a
 * different floor is chosen. onCreateView checks each required view in turn, builds the binding
 * and reads the default floor id from the arguments. onResume waits, checks the network, and
 * either shows a connection error or observes the view model's floors. accept handles taps on list
 * items: it refuses them while the loading flag is set (DelayedFlagReset clears that flag 500 ms
 * after it runs), and otherwise observes the result of an update request. _binding must be set by
 * onCreateView before onResume's work, accept or showConnectionError run, because they read it
 * with !!.
 */
package app.mobileaccess.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.adapters.FloorAdapter
import app.callback.IndexedConsumer
import app.databinding.FloorListBinding
import app.di3.Resources2
import androidx.appcompat.content.res.AppCompatResources
import mu.KotlinLogging
import app.log.NetworkMonitor
import app.splash.ActivityLogLambda
import com.facebook.shimmer.ShimmerFrameLayout
import com.jalletia.one.config.model.SolnoRix
import com.jalletia.one.config.model.SolnoRixUpdateRequest
import com.jalletia.one.config.viewmodel.ConfigViewModel
import com.jalletia.one.view.activity.MainActivity
import com.selbevia.origo.api.logger.ConnectionErrors
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FloorListFragment : HiltLegacyFragmentBase(), IndexedConsumer<SolnoRix> {

    companion object {
        /**
         * Bundle key for the default floor id; onCreateView reads it once.
         */
        private const val ARG_DEFAULT_FLOOR_ID = "ARG_DEFAULT_FLOOR_ID"
    }

    /**
     * accept logs a ConfirmEvent here at debug level for each tap.
     */
    val eventBus = KotlinLogging.logger {}

    /**
     * Null until onCreateView finds every required view; accept and showConnectionError use !! on
     * it, so calling them before that throws.
     */
    var _binding: FloorListBinding? = null
    /**
     * While true, accept shows a please-wait toast and drops the tap; DelayedFlagReset sets it
     * back to false.
     */
    var loading = false
    /**
     * Stays 0 when no argument was supplied.
     */
    var defaultFloorId = 0L

    /**
     * Scoped to this fragment through viewModels(), so it lasts across configuration changes of
     * the fragment.
     */
    val viewModel: ConfigViewModel by viewModels()

    override fun getMainActivity(): MainActivity? {
        return activity as? MainActivity
    }

    /**
     * Does nothing when the host is not a MainActivity; otherwise shows a left chevron with
     * ActivityLogLambda(activity, 1) as its click handler, and passes null to the other title
     * slots.
     */
    override fun onConfigureTitleBar() {
        getMainActivity()?.let { activity ->
            activity.refreshState()
            activity.setTitleText(activity.getString(Resources2.StringIds.change_default_level))
            activity.setDrawableAsync(
                AppCompatResources.getDrawable(
                    requireContext(),
                    Resources2.DrawableResources.ic_topbar_system_chevron_left
                )
            )
            activity.setTextAsync(null)
            activity.setLeftClickListener(ActivityLogLambda(activity, 1))
            activity.setDrawableSync(null)
            activity.setTextSync(null)
        }
    }

    override fun onConfigureBottomBar() {
        getMainActivity()?.observeConfig()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(
            Resources2.LayoutIds.floor_list_fragment,
            container,
            false
        )
        // Holds the id of the view being looked up, so a missing one can be reported by name.
        var missingId = Resources2.ViewIds.barrierInfo
        // missingId is updated before each lookup, so when a check fails it names the first absent
        // view; for example, if the barrier exists but recyclerViewFloors does not, the message
        // names recyclerViewFloors.
        if (view.findViewById<Barrier>(missingId) != null) {
            // Assumes the layout root is a ConstraintLayout; any other root throws
            // ClassCastException.
            val root = view as ConstraintLayout
            missingId = Resources2.ViewIds.recyclerViewFloors
            val recyclerViewFloors = view.findViewById<RecyclerView>(missingId)
            if (recyclerViewFloors != null) {
                missingId = Resources2.ViewIds.recyclerViewPlaceholder
                val recyclerViewPlaceholder =
                    view.findViewById<ShimmerFrameLayout>(missingId)
                if (recyclerViewPlaceholder != null) {
                    missingId = Resources2.ViewIds.textViewInfo
                    val textViewInfo = view.findViewById<TextView>(missingId)
                    if (textViewInfo != null) {
                        missingId = Resources2.ViewIds.textViewNoFloors
                        val textViewNoFloors = view.findViewById<TextView>(missingId)
                        if (textViewNoFloors != null) {
                            missingId = Resources2.ViewIds.textViewSelectLevel
                            // textViewSelectLevel is only required to exist; it is not passed into
                            // the binding.
                            if (view.findViewById<TextView>(missingId) != null) {
                                _binding = FloorListBinding(
                                    root,
                                    recyclerViewFloors,
                                    recyclerViewPlaceholder,
                                    textViewInfo,
                                    textViewNoFloors
                                )
                                // getLong returns 0 when the key is absent, and ?: 0L covers a
                                // null arguments Bundle.
                                defaultFloorId = arguments?.getLong(ARG_DEFAULT_FLOOR_ID) ?: 0L
                                val binding = _binding!!
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()
        // The coroutine is tied to the fragment's lifecycle, so it is cancelled if the fragment is
        // destroyed during the 500 ms delay.
        lifecycleScope.launch {
            delay(500L)
            if (!NetworkMonitor.isOnline(requireContext())) {
                showConnectionError()
            } else {
                val floors = viewModel.getFloors()
                val observer = FunctionObserver(
                    ResourceDispatcher(
                        this@FloorListFragment,
                        0
                    )
                )
                // When the view is gone, value is null and nothing is observed; observing with the
                // view's owner removes the observer when the view is destroyed.
                viewLifecycleOwnerLiveData.value?.let { owner ->
                    floors.observe(owner, observer)
                }
            }
        }
    }

    /** Adapts a plain function to a LiveData [Observer]. */
    private class FunctionObserver<T>(
        private val function: (T) -> Unit
    ) : Observer<T> {
        override fun onChanged(value: T) {
            function(value)
        }

        /**
         * Equality and hash come from the wrapped function, so LiveData treats two wrappers around
         * equal functions as the same observer.
         */
        override fun equals(other: Any?): Boolean =
            other is FunctionObserver<*> && function == other.function

        override fun hashCode(): Int = function.hashCode()
    }

    override fun accept(position: Int, item: SolnoRix) {
        eventBus.debug(ConfirmEvent(position, item))
        // A tap that arrives during loading is dropped, not queued.
        if (loading) {
            Toast.makeText(
                requireContext(),
                Resources2.StringIds.please_wait,
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        val binding = _binding!!
        // If the adapter is not a FloorAdapter, null is passed on to SolnoRixUpdateHandler.
        val adapter = binding.recyclerViewFloors.adapter as? FloorAdapter
        val previous = viewModel.stateFlow.value.solnoRix
        // Tapping the floor that is already current sends nothing; when there is no current floor,
        // any tap sends an update.
        if (previous?.id != item.id) {
            val result = viewModel.updateFloors(
                SolnoRixUpdateRequest(
                    item.areaId.orEmpty(),
                    item.id
                )
            )
            val observer = FunctionObserver(
                SolnoRixUpdateHandler(
                    this@FloorListFragment,
                    adapter,
                    position
                )
            )
            // Uses the same view-owner guard as onResume, so no observer is added once the view is
            // gone.
            viewLifecycleOwnerLiveData.value?.let { owner ->
                result.observe(owner, observer)
            }
        }
    }

    /**
     * Reuses the no-floors text view to show the connection-error title after hiding the
     * placeholder and info text; requires _binding to be set.
     */
    fun showConnectionError() {
        val binding = _binding!!
        binding.recyclerViewPlaceholder.visibility = View.GONE
        binding.textViewInfo.visibility = View.GONE
        binding.textViewNoFloors.apply {
            visibility = View.VISIBLE
            text = getString(Resources2.StringIds.error_no_connection_title)
        }
        getMainActivity()?.let { ConnectionErrors.show(it) }
    }
}
