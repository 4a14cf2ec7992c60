/*
 * Shows past events in a pull-to-refresh list that switches among a placeholder, the list and a
 * "no events" message, based on the adapter's refresh load state. View creation sets up the list
 * layout, its divider and swipe-to-refresh. onViewCreated starts collecting load states, attaches
 * the adapter and hides all three views. After a short delay it requests the first load, using the
 * activity-scoped cache flag. Loads share one job slot so that a new one cancels the old, and
 * tapping an item logs it and opens that event's details screen.
 */
package app.event.cancellation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DividerItemDecoration
import mu.KLogger
import app.R
import app.adapters.EventDetailsAdapter
import androidx.core.os.bundleOf
import app.callback.IndexedConsumer
import app.databinding.FragmentPastEventsBinding
import androidx.appcompat.content.res.AppCompatResources
import mu.KotlinLogging
import app.logging2.eventReloadNeeded
import com.jalletia.one.auth.viewmodel.AuthViewModel
import com.jalletia.one.common.viewmodel.InMemoryCacheViewModel
import com.jalletia.one.event.constants.EventType
import com.jalletia.one.event.model.EventDetailsResponse
import com.jalletia.one.event.viewmodel.EventViewModel
import com.jalletia.one.view.activity.MainActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class PastEventsFragment() : BaseFragment(), IndexedConsumer<EventDetailsResponse> {

    var binding: FragmentPastEventsBinding? = null
    val authViewModel: AuthViewModel by viewModels()
    val eventViewModel: EventViewModel by viewModels()
    val cacheViewModel by activityViewModels<InMemoryCacheViewModel>()
    /**
     * Built with the fragment rather than the view, so its item count survives view recreation and
     * decides whether loadAllEvents skips an unforced load.
     */
    val eventsAdapter = EventDetailsAdapter(EventType.PAST, this, null)
    val eventNavigator: KLogger = KotlinLogging.logger {}
    /**
     * Holds the latest load so a newer request can cancel the one still in flight.
     */
    private var loadJob: Job? = null

    override fun getMainActivity(): MainActivity? {
        return activity as? MainActivity
    }

    override fun onConfigureTitleBar() {}

    override fun onConfigureBottomBar() {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(
            R.layout.past_events_fragment, container, false
        )
        val binding = FragmentPastEventsBinding.bind(rootView!!).also {
            this.binding = it
        }

        val recyclerViewEvents = binding.recyclerViewEvents
        recyclerViewEvents.layoutManager = LinearLayoutManager(
            recyclerViewEvents.context
        )
        val dividerItemDecoration = DividerItemDecoration(
            recyclerViewEvents.context, DividerItemDecoration.VERTICAL
        )
        dividerItemDecoration.setDrawable(
            AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.margin_divider
            )!!
        )
        recyclerViewEvents.addItemDecoration(
            dividerItemDecoration
        )
        // Pull-to-refresh always passes true, so it reloads even when items are already shown.
        binding.swipeRefreshLayout.setOnRefreshListener { loadAllEvents(true) }
        return binding.root
    }

    override fun onDestroyView() {
        binding!!.recyclerViewPlaceholder.visibility = View.VISIBLE
        binding!!.recyclerViewEvents.visibility = View.GONE
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Only the refresh state is watched, and distinctUntilChanged drops repeats, so
            // visibility is updated only when that state actually changes. Append loads never
            // drive the spinner.
            eventsAdapter.loadStateFlow.map { it.refresh }.distinctUntilChanged().collect { refreshState ->
                binding!!.swipeRefreshLayout.isRefreshing =
                    refreshState is LoadState.Loading
                // Once refresh settles, whether NotLoading or Error, the item count picks the
                // view. Zero shows the no-events text and anything more shows the list, while
                // during loading the views keep their previous state.
                if (refreshState !is LoadState.Loading) {
                    if (eventsAdapter.itemCount == 0) {
                        binding!!.textViewNoEvents.visibility = View.VISIBLE
                        binding!!.recyclerViewPlaceholder.visibility = View.GONE
                        binding!!.recyclerViewEvents.visibility = View.GONE
                    } else {
                        binding!!.textViewNoEvents.visibility = View.GONE
                        binding!!.recyclerViewPlaceholder.visibility = View.GONE
                        binding!!.recyclerViewEvents.visibility = View.VISIBLE
                    }
                }
            }
        }
        binding!!.recyclerViewEvents.adapter = eventsAdapter
        // All three start hidden, so nothing but the spinner appears until the first refresh
        // settles.
        binding!!.textViewNoEvents.visibility = View.GONE
        binding!!.recyclerViewEvents.visibility = View.GONE
        binding!!.recyclerViewPlaceholder.visibility = View.GONE
        // Runs in the fragment's scope rather than the view's, and waits 500 ms before the first
        // load.
        lifecycleScope.launch {
            delay(500L)
            loadAllEvents(cacheViewModel.eventReloadNeeded)
        }
    }

    fun loadAllEvents(forceReload: Boolean?) {
        // A null or false flag still loads when the adapter is empty. For example, the first open
        // with 0 items loads, while a call with items present and false does nothing.
        if (forceReload == true || eventsAdapter.itemCount == 0) {
            loadJob?.cancel()
            loadJob = lifecycleScope.launch {
                PastEventsLoader(this@PastEventsFragment).load()
            }
        }
    }

    override fun accept(position: Int, item: EventDetailsResponse) {
        eventNavigator.debug(ItemClickLog(position, item))
        // Perform actual navigation
        getMainActivity()?.let { activity ->
            val eventId = item.eventId ?: 0L
            val eventType = EventType.PAST

            val detailsFragment = EventDetailsFragment().apply {
                arguments = bundleOf(
                    "ARG_EVENT_ID" to eventId,
                    "ARG_EVENT_TYPE" to eventType
                )
            }
            // Added to the back stack so that Back returns to this list.
            activity.addFragment(detailsFragment, addToBackStack = true, allowStateLoss = false)
        }
    }

    companion object {
        const val INITIAL_PAGE_INDEX = 0
    }
}
