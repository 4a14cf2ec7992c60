/*
 * Shows the galderix bookings of one status as a paged list, with pull-to-refresh and a create
 * button. onCreate fixes the status and builds the adapter, and onCreateView assembles the binding
 * by hand and wires up refresh and create. onViewCreated starts watching the adapter's load
 * states, sets the starting visibility and schedules the first load half a second later.
 * reloadBookings cancels any earlier load and streams pages from the view model's repository into
 * the adapter. Taps reach accept, which opens a details fragment for the tapped status and booking
 * id.
 */
package app.galderix.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapters.GalderixBookingAdapter2
import app.callback.IndexedConsumer
import app.databinding.FragmentBookingListBinding
import app.di3.LayoutIds
import app.di3.StringIds
import app.di3.ViewIds
import app.flow.logging.FlowLogMessage
import app.log.BundleCompat
import androidx.core.os.bundleOf
import com.facebook.shimmer.ShimmerFrameLayout
import com.jalletia.one.galderix.constants.GalderixBookingStatus
import com.jalletia.one.galderix.model.GalderixBookingDetails
import com.jalletia.one.galderix.viewmodel.GalderixViewModel
import com.jalletia.one.view.activity.MainActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import mu.KotlinLogging

/**
 * Lists galderix bookings of one status as a paged list and opens a booking's details on tap.
 */
class GalderixBookingListFragment() : DeskPickerFragmentBase(), IndexedConsumer<Pair<GalderixBookingStatus, GalderixBookingDetails>> {
    private var _binding: FragmentBookingListBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    val binding get() = _binding!!
    /**
     * Set once in onCreate; later code reads it to choose the hint text and the query.
     */
    private lateinit var status: GalderixBookingStatus
    lateinit var bookingsAdapter: GalderixBookingAdapter2

    val logger = KotlinLogging.logger {}
    private val lazyViewModel: GalderixViewModel by viewModels()
    /**
     * Holds the latest load, so reloadBookings can cancel it before starting another.
     */
    private var reloadJob: Job? = null

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        val args = arguments
        // With no arguments, or when the lookup of "ARG_STATUS" gives null, the list falls back to
        // UPCOMING.
        status = (if (args != null) {
            BundleCompat.getSerializableCompat(args, "ARG_STATUS", GalderixBookingStatus::class.java)
        } else {
            null
        }) ?: GalderixBookingStatus.UPCOMING
        // This fragment is passed in as the IndexedConsumer that receives (status, booking) pairs
        // through accept.
        bookingsAdapter = GalderixBookingAdapter2(status, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        state: Bundle?
    ): View {
        val r = LayoutIds.galderix_list_page_fragment
        val root = inflater.inflate(r, container, false)

        // Each required view is looked up by id, and a missing one throws with its resource name,
        // so a layout without it fails here.
        val button = root.findViewById<View>(ViewIds.buttonCreate) as Button?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.buttonCreate))
        // Assumes the layout's root is a ConstraintLayout; any other root throws
        // ClassCastException.
        val cl = root as ConstraintLayout
        val rv = root.findViewById<View>(ViewIds.recyclerViewBookings) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.recyclerViewBookings))
        val shimmerPlaceholder = root.findViewById<View>(ViewIds.recyclerViewPlaceholder) as ShimmerFrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.recyclerViewPlaceholder))
        val refresh = root.findViewById<View>(ViewIds.swipeRefreshLayout) as SwipeRefreshLayout?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.swipeRefreshLayout))
        val tvFree = root.findViewById<View>(ViewIds.textViewFree) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.textViewFree))

        _binding = FragmentBookingListBinding(
            cl,
            button,
            rv,
            shimmerPlaceholder,
            refresh,
            tvFree
        )

        binding.recyclerViewBookings.layoutManager = LinearLayoutManager(binding.recyclerViewBookings.context)
        binding.swipeRefreshLayout.setOnRefreshListener { reloadBookings() }
        binding.buttonCreate.setOnClickListener(ShowDialogClickListener(this))

        return binding.root
    }

    /**
     * Puts back the state with the placeholder shown and the list hidden before the base class
     * tears the view down.
     */
    override fun onDestroyView() {
        binding.recyclerViewPlaceholder.visibility = View.VISIBLE
        binding.recyclerViewBookings.visibility = View.GONE
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)

        // Runs in the view's lifecycle, so collection stops with the view; distinctUntilChanged
        // keeps repeated equal load states from reaching the collector.
        viewLifecycleOwner.lifecycleScope.launch {
            val flow = bookingsAdapter.loadStateFlow
            val distinct = PagingStateFlow(flow).distinctUntilChanged()
            distinct.collect(BookingsStateCollector(this@GalderixBookingListFragment))
        }

        val b = binding
        b.recyclerViewBookings.adapter = bookingsAdapter
        val g = View.GONE
        val v = View.VISIBLE
        // Starting state: the list is hidden and the shimmer placeholder is shown.
        b.recyclerViewBookings.visibility = g
        b.recyclerViewPlaceholder.visibility = v

        // UPCOMING gets the create prompt and every other status gets the no-past text; the hint
        // and the button both start hidden.
        val hintId = when (status) {
            GalderixBookingStatus.UPCOMING -> StringIds.tap_to_create_galderix_booking
            else -> StringIds.booking_no_past
        }
        val hint = getString(hintId)
        b.textViewFree.text = hint
        b.textViewFree.visibility = g
        b.buttonCreate.visibility = g

        // Uses the fragment's scope, not the view's; after 500 ms the first load starts.
        lifecycleScope.launch {
            delay(500L)
            reloadBookings()
        }
    }

    override fun getHostActivity(): MainActivity? = activity as? MainActivity

    override fun onConfigureBottomBar() {
    }

    override fun onConfigureTitleBar() {
    }

    /**
     * Logs the tap, then does nothing unless the host is a MainActivity; otherwise the details
     * fragment receives the tapped status and booking id as its arguments.
     */
    override fun accept(index: Int, item: Pair<GalderixBookingStatus, GalderixBookingDetails>) {
        val selected = item
        logger.debug(ItemClickedLogger(index, selected))
        val selectedStatus = selected.first
        val detail = selected.second
        val act = getHostActivity()
        if (act != null) {
            val bookingId = detail.id
            val fragment = GalderixBookingDetailsFragment()
            fragment.arguments = bundleOf(
                "ARG_STATUS" to selectedStatus,
                "ARG_BOOKING_ID" to bookingId
            )
            act.addFragment(fragment, true, false)
        }
    }

    fun reloadBookings() {
        // Cancelling first means only one collection submits into the adapter at a time.
        reloadJob?.cancel()
        reloadJob = lifecycleScope.launch {
            val vm = lazyViewModel
            val status = status
            val lazyQuery = vm.repository.observeBookings(status)
            val scope = vm.viewModelScope
            // cachedIn ties the paging cache to the view model's scope, so the cache outlives this
            // fragment's view.
            val cachedFlow = lazyQuery.cachedIn(scope)
            val mapper = FlowLogMessage(cachedFlow, 0)
            vm.logger.debug(mapper)
            // collectLatest drops an unfinished submitData when a newer PagingData arrives.
            cachedFlow.collectLatest { page -> bookingsAdapter.submitData(page) }
        }
    }
}
