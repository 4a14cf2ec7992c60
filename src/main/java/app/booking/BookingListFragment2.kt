/*
 * Shows the bookings of one status in a paged list and opens a details screen when an item is
 * tapped. onCreate reads the status and builds the adapter. onCreateView inflates the binding and
 * wires the list and pull-to-refresh. onViewCreated attaches the adapter, watches its refresh load
 * state and calls loadBookings after 500 ms. The view methods use binding!!, so they rely on
 * onCreateView having run first.
 */
package app.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.BookingListAdapter
import app.callback.IndexedConsumer
import app.databinding.FacilityBinding
import mu.KLogger
import mu.KotlinLogging
import app.log.getSerializableCompat
import com.jalletia.one.R
import com.jalletia.one.facility.constants.BookingStatus
import com.jalletia.one.facility.model.BookingDetailsResponse
import com.jalletia.one.facility.viewmodel.FacilityViewModel
import com.jalletia.one.view.activity.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BookingListFragment2 : BaseHiltFragmentTwo(), IndexedConsumer<BookingDetailsResponse> {

    private val viewModel: FacilityViewModel by viewModels()

    val eventChannel: KLogger = KotlinLogging.logger {}

    lateinit var status: BookingStatus
    lateinit var bookingsAdapter: BookingListAdapter

    var binding: FacilityBinding? = null

    private var bookingsJob: Job? = null

    /**
     * Logs the tap at debug level, then opens BookingDetailsFragment for the tapped booking's id
     * with ARG_MAKE_PAYMENT set to false, but only when the host is a MainActivity.
     */
    override fun accept(i: Int, item: BookingDetailsResponse) {
        val event = BookingItemClickLogger(i, item)
        eventChannel.debug(event)
        val mainActivity = this.mainActivity
        mainActivity?.apply {
            val bookingDetailsFragment = BookingDetailsFragment()
            bookingDetailsFragment.arguments = bundleOf(
                "ARG_BOOKING_ID" to item.bookingId,
                "ARG_MAKE_PAYMENT" to false
            )
            addFragment(bookingDetailsFragment, true, false)
        }
    }

    /**
     * Null when the fragment is detached or hosted by another activity, in which case accept opens
     * nothing.
     */
    override fun getMainActivity(): MainActivity? = this.activity as? MainActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to UPCOMING when there are no arguments or no ARG_STATUS entry.
        status = arguments?.getSerializableCompat("ARG_STATUS", BookingStatus::class.java) ?: BookingStatus.UPCOMING
        // Built once per fragment instance rather than per view, so the same adapter is reattached
        // after the view is recreated.
        bookingsAdapter = BookingListAdapter(this, this, status)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FacilityBinding.inflate(inflater, container, false)

        val recyclerViewBookings = binding!!.recyclerViewBookings
        recyclerViewBookings.layoutManager = LinearLayoutManager(recyclerViewBookings.context)

        val itemDecoration = DividerItemDecoration(recyclerViewBookings.context, DividerItemDecoration.VERTICAL)
        val itemDecorationDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.margin_divider)!!
        itemDecoration.setDrawable(itemDecorationDrawable)

        recyclerViewBookings.addItemDecoration(itemDecoration)
        binding!!.swipeRefreshLayout.setOnRefreshListener(this::loadBookings)
        binding!!.buttonCreate.setOnClickListener(ShowShareDialogClickListener(this))
        return binding!!.root
    }

    override fun onDestroyView() {
        binding!!.recyclerViewPlaceholder.visibility = View.VISIBLE
        binding!!.recyclerViewBookings.visibility = View.GONE
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observe the adapter's refresh load state
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view lifecycle scope, so it stops with the view; distinctUntilChanged
            // passes each refresh state to BookingsPagingCollector only when it differs from the
            // previous one.
            bookingsAdapter.loadStateFlow.map { it.refresh }.distinctUntilChanged().collect(BookingsPagingCollector(this@BookingListFragment2))
        }
        binding!!.recyclerViewBookings.adapter = bookingsAdapter
        // Set initial visibility
        binding!!.recyclerViewBookings.visibility = View.GONE
        binding!!.recyclerViewPlaceholder.visibility = View.GONE
        // With no else branch, this when compiles only while these three cases cover every
        // BookingStatus.
        val message = when (status) {
            BookingStatus.UPCOMING -> getString(R.string.booking_no_upcoming)
            BookingStatus.PENDING -> getString(R.string.booking_no_pending)
            BookingStatus.PAST -> getString(R.string.booking_no_past)
        }
        binding!!.textViewFree.text = message
        binding!!.textViewFree.visibility = View.GONE
        binding!!.buttonCreate.visibility = View.GONE
        // Uses the fragment's scope, not the view's, so the delayed load still runs if the view is
        // destroyed within the 500 ms.
        lifecycleScope.launch {
            delay(500)
            loadBookings()
        }
    }

    override fun onConfigureTitleBar() {
    }

    override fun onConfigureBottomBar() {
    }

    // Loads the bookings for the current status and submits them to the adapter.
    fun loadBookings() {
        // Every call cancels the previous collector before launching a new one, so only one
        // collector feeds the adapter.
        bookingsJob?.cancel()
        // Launched in the fragment's lifecycle scope, so the collector lives until the fragment is
        // destroyed or the next loadBookings call cancels it.
        bookingsJob = lifecycleScope.launch {
            val bookingsFlow = viewModel.getBookings(status)
            // collectLatest cancels a pending submitData when the view model emits newer paging
            // data, so the adapter moves to the newest emission.
            bookingsFlow.collectLatest { pagedList ->
                bookingsAdapter.submitData(pagedList)
            }
        }
    }

}
