/*
 * Shows the booking instances of one booking for a given status in a list and keeps track of which
 * ones the user has selected. onCreate reads the booking and status from the arguments and builds
 * the adapter, passing this fragment as its item consumer. onCreateView inflates the page and sets
 * up the recycler and swipe refresh. onViewCreated starts collecting load states, clears any old
 * selection and, after a short delay, starts the fetch that streams data into the adapter. Each
 * check or uncheck reported through accept updates selectedInstances, which also decides whether
 * the activity's progress indicator is visible.
 */
package app.galderix.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DividerItemDecoration
import app.adapters.GalderixBookingAdapter
import app.callback.IndexedConsumer
import androidx.appcompat.content.res.AppCompatResources
import app.databinding.ErrorLayoutBinding
import app.log.getParcelableCompat
import app.log.getSerializableCompat
import mu.KotlinLogging
import app.di3.ColorResources
import app.di3.DrawableResources
import app.di3.LayoutIds
import com.jalletia.one.galderix.constants.GalderixBookingStatus
import com.jalletia.one.galderix.model.GalderixBookingDetails
import com.jalletia.one.galderix.model.GalderixBookingInstanceDetails
import com.jalletia.one.galderix.viewmodel.GalderixViewModel
import com.jalletia.one.view.activity.MainActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Fragment that displays a list of galderix booking instances and lets the user select them.
 */
internal class GalderixBookingInstanceListFragment : SlotSelectionFragmentBase(),
    IndexedConsumer<Pair<GalderixBookingInstanceDetails, Boolean>> {

    /**
     * Both are assigned in onCreate from the arguments or their fallbacks, so they can be read
     * from onCreateView onward.
     */
    lateinit var booking: GalderixBookingDetails
    lateinit var status: GalderixBookingStatus
    lateinit var bookingInstancesAdapter: GalderixBookingAdapter

    /**
     * Despite its name this is the logger used for all debug output here.
     */
    val pendingActions = KotlinLogging.logger {}

    /**
     * Holds the instances currently checked, in the order they were checked; it is cleared each
     * time the view is created.
     */
    val selectedInstances = arrayListOf<GalderixBookingInstanceDetails>()

    private val viewModel: GalderixViewModel by viewModels()

    /**
     * Kept so that a new fetch can cancel the previous collection before starting another.
     */
    private var fetchJob: Job? = null

    /**
     * Assigned in onCreateView and later read with !!, so those reads assume the view exists.
     */
    var binding: ErrorLayoutBinding? = null

    override fun getMainActivity(): MainActivity? = activity as? MainActivity

    /**
     * Called by the adapter with a row position and a pair of the instance and its new checked
     * state. For example, checking one row makes the list size 1 and shows the progress indicator,
     * and unchecking it again empties the list and hides it.
     */
    override fun accept(position: Int, item: Pair<GalderixBookingInstanceDetails, Boolean>) {
        pendingActions.debug(ItemClickLog(position, item))
        val (listItem, isSelected) = item
        if (isSelected) {
            selectedInstances.add(listItem)
        } else {
            selectedInstances.remove(listItem)
        }

        pendingActions.debug(SelectedInstancesLog(this))
        getMainActivity()?.setProgressVisible(selectedInstances.isNotEmpty())
    }

    override fun onConfigureBottomBar() {
        // Do nothing
    }

    override fun onConfigureTitleBar() {
        getMainActivity()?.apply {
            setTextSync(null)
            // Only upcoming bookings get the red delete icon; every other status clears the title
            // bar drawable.
            if (status == GalderixBookingStatus.UPCOMING) {
                setDrawableWithTint(
                    AppCompatResources.getDrawable(requireContext(), DrawableResources.ic_topbar_system_delete),
                    colorRes = ColorResources.clickable_color_red
                )
                setProgressVisible(false)
            } else {
                // Set no drawable
                setDrawableSync(null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments fall back to GalderixBookingDetails.NA and the UPCOMING status instead
        // of failing, so the lateinit fields are always set once onCreate returns.
        booking = arguments?.getParcelableCompat(
            "ARG_BOOKING",
            GalderixBookingDetails::class.java
        ) ?: GalderixBookingDetails.NA

        status = arguments?.getSerializableCompat(
            "ARG_STATUS",
            GalderixBookingStatus::class.java
        ) ?: GalderixBookingStatus.UPCOMING

        // Must follow the assignment of booking, because allDay is read from it.
        bookingInstancesAdapter = GalderixBookingAdapter(
            this,
            status,
            allDay = booking.allDay
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            LayoutIds.galderix_booking_instance_list_page_fragment,
            container,
            false
        )
        binding = ErrorLayoutBinding.bind(view).apply {
            recyclerViewBookings.layoutManager = LinearLayoutManager(recyclerViewBookings.context)
            val dividerDecoration = DividerItemDecoration(
                recyclerViewBookings.context, DividerItemDecoration.VERTICAL
            )
            // The !! throws if the divider drawable cannot be loaded.
            dividerDecoration.setDrawable(AppCompatResources.getDrawable(requireContext(), DrawableResources.margin_divider)!!)
            recyclerViewBookings.addItemDecoration(dividerDecoration)
            swipeRefreshLayout.setOnRefreshListener(RefreshListener(this@GalderixBookingInstanceListFragment))
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        // Uses the binding before super, so it depends on onCreateView having assigned it.
        binding!!.recyclerViewPlaceholder.isVisible = true
        binding!!.recyclerViewBookings.isVisible = false
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        pendingActions.debug { "$this OnResume" }
        getMainActivity()?.apply {
            if (status == GalderixBookingStatus.UPCOMING) {
                setDrawableWithTint(
                    AppCompatResources.getDrawable(requireContext(), DrawableResources.ic_topbar_system_delete),
                    colorRes = ColorResources.clickable_color_red
                )
                // Restores the indicator from the selection that survived while the fragment was
                // paused.
                setProgressVisible(selectedInstances.isNotEmpty())
                // The delete action cancels the selected upcoming instances.
                checkConnectionThen { DeferredAction(this@GalderixBookingInstanceListFragment, 0).invoke() }
            } else {
                setDrawableSync(null)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the view lifecycle, so collection stops when the view is destroyed;
        // distinctUntilChanged passes on only changes of the refresh state.
        viewLifecycleOwner.lifecycleScope.launch {
            bookingInstancesAdapter.loadStateFlow
                .map { it.refresh }
                .distinctUntilChanged()
                .collect(BookingLoadStateCollector(this@GalderixBookingInstanceListFragment))
        }

        binding!!.apply {
            recyclerViewBookings.adapter = bookingInstancesAdapter
            // The end state is a hidden list, a visible placeholder and a spinning refresh
            // indicator, which stays until the load state collector changes it.
            recyclerViewBookings.visibility = View.GONE
            recyclerViewPlaceholder.isVisible = false
            swipeRefreshLayout.isRefreshing = true
            recyclerViewBookings.isVisible = false
            recyclerViewPlaceholder.isVisible = true
        }

        // Reset the current selection
        selectedInstances.clear()
        // Clearing the adapter's checks and redrawing keeps the rows in step with the emptied
        // selectedInstances.
        bookingInstancesAdapter.checkedItems.clear()
        bookingInstancesAdapter.notifyDataSetChanged()

        // Runs in the fragment's scope, not the view's, and waits 500 ms before the first fetch.
        lifecycleScope.launch {
            delay(500L)
            fetchBookingInstanceList()
        }
    }

    fun fetchBookingInstanceList() {
        // Cancelling first ensures only one collection feeds the adapter at a time.
        fetchJob?.cancel()
        fetchJob = lifecycleScope.launch {
            // With collectLatest, a new emission cancels the submitData call that is still running
            // for the previous one.
            viewModel.fetchInstanceList(booking.id, status)
                .collectLatest {
                    bookingInstancesAdapter.submitData(it)
                }
        }
    }
}
