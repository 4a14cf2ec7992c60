/*
 * Lists the sessions of one booking that have a given status, in a paged list, and tracks which
 * sessions the user has checked. newInstance packs the booking and status into the arguments.
 * onCreate reads them back, with fallbacks, and builds the adapter from them. onCreateView
 * inflates the layout and sets up the list. onViewCreated observes the adapter's refresh state,
 * clears any old selection, and after a short delay starts a new load that replaces any running
 * one. Checking or unchecking rows goes through accept, which keeps selectedBookings in step and
 * shows top-bar progress while anything is checked.
 */
package app.booking

import androidx.appcompat.content.res.AppCompatResources
import mu.KotlinLogging
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DividerItemDecoration
import com.assaabloy.lorvotor.common.encoding.b_2
import com.jalletia.one.facility.constants.BookingStatus
import com.jalletia.one.facility.model.BookingDetailsResponse
import com.jalletia.one.facility.model.BookingInstanceDetails
import com.jalletia.one.facility.viewmodel.FacilityViewModel
import com.jalletia.one.view.activity.MainActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import app.databinding.BookingInstanceListBinding
import app.adapters.BookingAdapter
import app.di3.ColorResources
import app.di3.DrawableResources
import app.log.BundleCompat
import app.splash.ContentActivity
import app.splash.MultiLogFunction
import app.mobileaccess.ui.BookingInstanceAction
import account.ui.MultiActionLambda
import app.callback.IndexedConsumer

class BookingInstanceListFragment : BaseHiltActivity(), IndexedConsumer<Pair<BookingInstanceDetails, Boolean>> {

    companion object {
        const val ARG_BOOKING = "ARG_BOOKING"
        const val ARG_STATUS = "ARG_STATUS"

        /** The sessions of [booking] with [status] (upcoming or past), one tab of BookingTabsFragment. */
        fun newInstance(booking: BookingDetailsResponse, status: BookingStatus): BookingInstanceListFragment =
            BookingInstanceListFragment().apply {
                // onCreate reads ARG_BOOKING back as a Parcelable and ARG_STATUS as a
                // Serializable, so the keys and value types here must stay in step with it.
                arguments = androidx.core.os.bundleOf(ARG_BOOKING to booking, ARG_STATUS to status)
            }
    }

    /**
     * Built in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var bookingInstancesAdapter: BookingAdapter

    /** The booking whose instances are listed. */
    lateinit var booking: BookingDetailsResponse
    /**
     * Falls back to UPCOMING when no argument is given; it picks the title bar icon and is handed
     * to the adapter.
     */
    lateinit var status: BookingStatus

    val viewModel: FacilityViewModel by viewModels()

    /**
     * Set in onCreateView; onViewCreated and onDestroyView dereference it with !!, so they rely on
     * onCreateView having run first.
     */
    var binding: BookingInstanceListBinding? = null

    /** Booking instances the user has checked. */
    @JvmField
    val selectedBookings: ArrayList<BookingInstanceDetails> = ArrayList()
    /** The running load of the sessions; a new load cancels it, so one collection feeds the adapter. */
    var loadJob: Job? = null

    val uiPoster: mu.KLogger = KotlinLogging.logger {}

    /**
     * Gets notified that the user checked or unchecked a booking. */
    override fun accept(index: Int, item: Pair<BookingInstanceDetails, Boolean>) {
            uiPoster.debug(ItemClickLogger(index, item))
            // add keeps duplicates, and remove drops only the first entry equal to the item.
            val (booking, isSelected) = item
            if (isSelected) {
                selectedBookings.add(booking)
            } else {
                selectedBookings.remove(booking)
            }
            uiPoster.debug(MultiActionLambda(this, 1))
            // For example, checking one row shows progress; unchecking it empties the list and
            // hides progress again.
            getMainActivity()?.setProgressVisible(selectedBookings.isNotEmpty())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        // Missing arguments or a missing key give NOT_AVAILABLE rather than a crash.
        this.booking = arguments?.let { BundleCompat.getParcelableCompat(it, ARG_BOOKING, BookingDetailsResponse::class.java) } ?: BookingDetailsResponse.NOT_AVAILABLE
        this.status = arguments?.let { BundleCompat.getSerializableCompat(it, ARG_STATUS, BookingStatus::class.java) } ?: BookingStatus.UPCOMING
        // Must come after both reads, because the adapter takes status and booking.allDay.
        this.bookingInstancesAdapter = BookingAdapter(this, status, booking.allDay)
    }

    /**
     * The !! throws if the divider drawable cannot be loaded.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = BookingInstanceListBinding.inflate(inflater, container, false).also { binds ->
        this.binding = binds.also { it.recyclerViewBookings.layoutManager = LinearLayoutManager(it.recyclerViewBookings.context); it.recyclerViewBookings.addItemDecoration(DividerItemDecoration(it.recyclerViewBookings.context, DividerItemDecoration.VERTICAL).also { it.setDrawable(AppCompatResources.getDrawable(requireContext(), DrawableResources.margin_divider)!!) }) }.apply { swipeRefreshLayout.setOnRefreshListener(b_2(this@BookingInstanceListFragment)) }
    }.root

    /**
     * Null when the host is some other activity; callers use ?. so their top-bar updates are then
     * skipped.
     */
    override fun getMainActivity() = activity as? MainActivity

    override fun onConfigureTitleBar() {
        getMainActivity()?.also { mainActivity ->
            mainActivity.setTextSync(null)
            // Upcoming sessions get the red delete icon with progress hidden; past sessions get no
            // icon.
            if (status == BookingStatus.UPCOMING) {
                mainActivity .setDrawableWithTint( AppCompatResources.getDrawable(requireContext(), DrawableResources.ic_topbar_system_delete), ColorResources.clickable_color_red)
                mainActivity.setProgressVisible(false)
            } else {
                mainActivity.setDrawableSync(null)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, so collection stops with the view. distinctUntilChanged
        // passes on only refresh states that differ from the previous one.
        viewLifecycleOwner.lifecycleScope.launch { MappedPagingFlow(bookingInstancesAdapter.loadStateFlow).distinctUntilChanged().collect(BookingLoadStateCollector(this@BookingInstanceListFragment)) }
        // The list starts hidden with the placeholder visible and the refresh spinner on until
        // loading reports a state.
        binding!!.also { it.recyclerViewBookings.adapter = bookingInstancesAdapter; it.recyclerViewBookings.visibility = View.GONE; it.recyclerViewPlaceholder.visibility = View.GONE }.also { it.swipeRefreshLayout.isRefreshing = true }.also { binds -> binds.recyclerViewBookings.visibility = View.GONE; binds.recyclerViewPlaceholder.visibility = View.VISIBLE }.also {
            // Clears both selection stores and redraws, so no row stays checked from an earlier
            // view.
            selectedBookings.clear(); bookingInstancesAdapter.checkedItems.clear(); bookingInstancesAdapter.notifyDataSetChanged()
            // After 500 ms the previous load is cancelled before the new one starts, so only one
            // collection feeds the adapter. It runs in the fragment's scope rather than the
            // view's.
            lifecycleScope.launch { delay(500); loadJob?.cancel(); loadJob = lifecycleScope.launch(block = BookingInstancesCollector(this@BookingInstanceListFragment)) }
        }
    }

    override fun onConfigureBottomBar() {}

    /**
     * Puts the placeholder back and hides the list before the view is torn down.
     */
    override fun onDestroyView() { binding!!.let { it.recyclerViewPlaceholder.visibility = View.VISIBLE; it.recyclerViewBookings.visibility = View.GONE }; super.onDestroyView() }


    override fun onResume() { super.onResume(); uiPoster.debug(MultiLogFunction(this, 2))
        getMainActivity()?.also {  if (status == BookingStatus.UPCOMING) {
                it.setDrawableWithTint( AppCompatResources.getDrawable(requireContext(), DrawableResources.ic_topbar_system_delete),
                        ColorResources.clickable_color_red)
                // Unlike onConfigureTitleBar, which hides progress, this restores it from the
                // current selection.
                it.setProgressVisible( selectedBookings.isNotEmpty())
                it.checkConnectionThen { BookingInstanceAction(this, 2)() }
            } else { it.setDrawableSync(null) } }
    }
}
