/*
 * Shows the instances of one event in a swipe-to-refresh list and tracks which of them the user
 * has checked. onCreate reads the event and its status from the arguments and builds the adapter
 * once, so it outlives view recreation. onViewCreated resets the selection, shows the placeholder
 * with the refresh spinner, and starts a load after half a second. The adapter reports each check
 * change to accept, which edits selectedEvents and shows the activity's progress view while the
 * list is non-empty. A red delete icon appears in the title bar only for UPCOMING events.
 */
package app.event.cancellation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.R
import app.adapters.EventInstanceAdapter
import app.callback.IndexedConsumer
import app.databinding.ResourceBinding
import app.log.BundleCompat
import app.mobileaccess.ui.DateOrSelectionLog
import app.mobileaccess.ui.RefreshJobOrResumeLog
import androidx.appcompat.content.res.AppCompatResources
import app.splash.MainActivityCallback2
import mu.KLogger
import mu.KotlinLogging
import com.jalletia.one.event.constants.ActivityStatus
import com.jalletia.one.event.model.EventDetailsResponse
import com.jalletia.one.event.model.EventInstanceDetails
import com.jalletia.one.event.viewmodel.EventViewModel
import com.jalletia.one.view.activity.MainActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class EventInstanceListFragment : HiltBaseFragmentC(),
    IndexedConsumer<Pair<EventInstanceDetails, Boolean>> {
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: ResourceBinding? = null
    val binding get() = _binding!!

    lateinit var eventInstancesAdapter: EventInstanceAdapter
    lateinit var event: EventDetailsResponse
    lateinit var status: ActivityStatus
    val eventViewModel by viewModels<EventViewModel>()
    val uiQueue: KLogger = KotlinLogging.logger {}
    /**
     * Filled and emptied by accept and cleared on every view creation, so it must stay in step
     * with the adapter's checkedStates.
     */
    @JvmField val selectedEvents = arrayListOf<EventInstanceDetails>()
    /** The running load of the instances; a new load cancels it, so one collection feeds the adapter. */
    var loadJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument falls back to NOT_AVAILABLE, and a missing status falls back to
        // UPCOMING.
        event = BundleCompat.getParcelableCompat(arguments, "ARG_EVENT", EventDetailsResponse::class.java)
            ?: EventDetailsResponse.NOT_AVAILABLE
        status = BundleCompat.getSerializableCompat(arguments, "ARG_STATUS", ActivityStatus::class.java)
            ?: ActivityStatus.UPCOMING
        // allDay is nullable, so null counts as false.
        val allDay = event.allDay == true
        // The fragment itself is passed as the IndexedConsumer that receives check changes.
        eventInstancesAdapter = EventInstanceAdapter(this, status, allDay)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ResourceBinding.inflate(inflater, container, false)

        val recyclerView = binding.recyclerViewEvents
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)

        val dividerItemDecoration =
            DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
        // The !! throws if the divider drawable cannot be resolved.
        val divider = AppCompatResources.getDrawable(requireContext(), R.drawable.margin_divider)!!
        dividerItemDecoration.setDrawable(divider)
        recyclerView.addItemDecoration(dividerItemDecoration)

        binding.swipeRefreshLayout.setOnRefreshListener(
            com.assaabloy.lorvotor.common.encoding.k_2(this)
        )

        return binding.root
    }

    /**
     * The safe cast gives null under any other activity, so the title-bar and progress calls below
     * are then skipped.
     */
    override fun getMainActivity() = activity as? MainActivity

    override fun onConfigureBottomBar() {}

    override fun onConfigureTitleBar() {
        getMainActivity()?.apply {
            setTextSync(null)
            if (status == ActivityStatus.UPCOMING) {
                setDrawableWithTint(
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_topbar_system_delete
                    ), R.color.clickable_color_red
                )
                // Here the progress view is always hidden, whereas onResume shows it whenever a
                // selection exists.
                setProgressVisible(false)
            } else {
                setDrawableSync(null)
            }
        }
    }

    override fun onDestroyView() {
        // The visibility is reset before super, while the binding is still valid; the binding is
        // nulled only after super.
        binding.recyclerViewPlaceholder.visibility = View.VISIBLE
        binding.recyclerViewEvents.visibility = View.GONE
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        uiQueue.debug(RefreshJobOrResumeLog(this, 2))

        getMainActivity()?.apply {
            if (status == ActivityStatus.UPCOMING) {
                setDrawableWithTint(
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_topbar_system_delete
                    ), R.color.clickable_color_red
                )
                // This uses the same rule as accept, so a selection kept across a pause still
                // shows the progress view.
                setProgressVisible(selectedEvents.isNotEmpty())
                checkConnectionThen { MainActivityCallback2(this@EventInstanceListFragment, 3).invoke() }
            } else {
                setDrawableSync(null)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // distinctUntilChanged passes the collector only values that differ from the previous
            // one.
            PagingDataFlow(eventInstancesAdapter.loadStateFlow)
                .distinctUntilChanged()
                .collect(LoadStateCollector(this@EventInstanceListFragment))
        }

        binding.recyclerViewEvents.adapter = eventInstancesAdapter

        // Of these assignments only the last ones hold: the list is hidden, the placeholder is
        // visible and the spinner runs until a load result arrives.
        binding.recyclerViewEvents.visibility = View.GONE
        binding.recyclerViewPlaceholder.visibility = View.GONE
        binding.swipeRefreshLayout.isRefreshing = true
        binding.recyclerViewEvents.visibility = View.GONE
        binding.recyclerViewPlaceholder.visibility = View.VISIBLE
        // Both selection stores are cleared together, and notifyDataSetChanged redraws rows that
        // may still show old checks.
        selectedEvents.clear()
        eventInstancesAdapter.checkedStates.clear()
        eventInstancesAdapter.notifyDataSetChanged()

        // This uses the fragment's lifecycleScope, not the view's, so the load is cancelled only
        // when the fragment itself is destroyed.
        lifecycleScope.launch {
            delay(500)
            loadJob?.cancel()
            loadJob = lifecycleScope.launch(block = EventInstancesLoader(this@EventInstanceListFragment))
        }
    }

    override fun accept(position: Int, item: Pair<EventInstanceDetails, Boolean>) {
        uiQueue.debug(ItemClickLog(position, item))
        // Checking item A adds it. Unchecking it removes the first equal entry, which leaves the
        // list empty and hides the progress view.
        val (event, checked) = item

        if (checked) {
            selectedEvents.add(event)
        } else {
            selectedEvents.remove(event)
        }

        uiQueue.debug(DateOrSelectionLog(this, 1))
        getMainActivity()?.setProgressVisible(selectedEvents.isNotEmpty())
    }

}
