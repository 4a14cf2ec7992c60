/*
 * Shows a screen for cancelling one booking or a set of recurring booking instances. onCreate
 * reads the booking, the instance list and the cancel-all flag from the arguments and picks the
 * header. onCreateView builds the single-column list and wires the cancel button. onResume fills
 * the list rows and enables the button from the reason field. The lateinit fields are assigned in
 * onCreate, so the later callbacks depend on it having run first.
 */
package app.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.CancellationAdapter
import androidx.appcompat.content.res.AppCompatResources
import app.databinding.BookingCancellationFragmentBinding
import app.logging2.dashIfBlank
import app.lambdas.GridSpacingDecoration
import app.log.getParcelableCompat
import app.log.getParcelableListCompat
import mu.KotlinLogging
import app.di3.DimensionResources
import app.di3.DrawableResources
import app.di3.StringIds
import app.ui.addTextListener
import com.jalletia.one.event.constants.RecurrenceType
import com.jalletia.one.facility.model.BookingDetailsResponse
import com.jalletia.one.facility.model.BookingInstanceDetails
import com.jalletia.one.facility.viewmodel.FacilityViewModel
import com.jalletia.one.view.activity.MainActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BookingCancellationFragment : BaseHiltFragment() {
    /**
     * Assigned in onCreateView and read with !! in onResume, so it must stay non-null while the
     * view exists.
     */
    var binding: BookingCancellationFragmentBinding? = null
    lateinit var header: String

    /**
     * The safe cast yields null when the host activity is not a MainActivity, which is why every
     * use below goes through ?.
     */
    override fun getMainActivity(): MainActivity? = activity as? MainActivity

    var bookingDetails: BookingDetailsResponse? = null
    var instances: List<BookingInstanceDetails>? = null
    lateinit var recurrenceType: RecurrenceType
    var cancelAll = false
    /**
     * pendingActions is a KotlinLogging logger, and its debug lambdas are only evaluated when
     * debug logging is enabled.
     */
    val pendingActions = KotlinLogging.logger {}
    val viewModel: FacilityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bookingDetails = arguments?.getParcelableCompat("ARG_BOOKING", BookingDetailsResponse::class.java)
        pendingActions.debug { "onCreate: bookingDetails = $bookingDetails" }
        // A missing booking or recurrence type falls back to ONE_TIME, which gives the
        // single-booking header and a one-row list.
        recurrenceType = bookingDetails?.recurrenceType ?: RecurrenceType.ONE_TIME
        pendingActions.debug { "onCreate: recurrenceType = $recurrenceType" }
        instances = arguments?.getParcelableListCompat("ARG_INSTANCES", BookingInstanceDetails::class.java)
        pendingActions.debug { "onCreate: instances = $instances" }
        // If there is no argument bundle, or the key is absent, cancelAll becomes false.
        cancelAll = arguments?.getBoolean("ARG_CANCEL_ALL") ?: false
        pendingActions.debug { "onCreate: cancelAll = $cancelAll" }
        // Cancel-all only matters for recurring bookings: RECURRING with cancelAll true gives
        // cancel_all_bookings, RECURRING with false gives cancel_bookings, and ONE_TIME always
        // gives cancel_this_booking.
        val headerRes = when {
            recurrenceType == RecurrenceType.RECURRING && cancelAll -> StringIds.cancel_all_bookings
            recurrenceType == RecurrenceType.RECURRING && !cancelAll -> StringIds.cancel_bookings
            else -> StringIds.cancel_this_booking
        }
        header = getString(headerRes)
        pendingActions.debug { "onCreate: header = $header" }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = BookingCancellationFragmentBinding.inflate(inflater, container, false)
        binding = b
        // The span count of 1 here matches the spanCount passed to the decoration below.
        b.recyclerViewBookings.layoutManager = GridLayoutManager(mainActivity, 1)
        val spanCount = 1
        val spacing = b.recyclerViewBookings.resources.getDimensionPixelSize(DimensionResources.spacing_16dp)
        val includeEdge = false
        b.recyclerViewBookings.addItemDecoration(GridSpacingDecoration(spanCount, spacing, includeEdge))
        b.buttonCancel.setOnClickListener(ClickHandler(this, 0))
        return b.root
    }

    override fun onResume() {
        super.onResume()
        // The fragment lifecycle runs onCreateView before onResume, so binding is already set
        // here.
        val b = binding!!
        b.textViewHeader.text = header
        val isOneTime = recurrenceType == RecurrenceType.ONE_TIME
        val cancelAll = cancelAll
        // Each row pairs a date text with a time-range text; a one-time booking shows its start
        // date and start–end time.
        val data = if (isOneTime) {
            listOf(Pair(
                bookingDetails?.startDate.dashIfBlank(),
                getString(StringIds.range_dash_string, bookingDetails?.startTime.dashIfBlank(), bookingDetails?.endTime.dashIfBlank())
            ))
        } else if (cancelAll) {
            // With cancel-all, a single row spans the whole booking, from start date to end date
            // and from start time to end time.
            listOf(Pair(
                getString(StringIds.range_dash_string, bookingDetails?.startDate.dashIfBlank(), bookingDetails?.endDate.dashIfBlank()),
                getString(StringIds.range_dash_string, bookingDetails?.startTime.dashIfBlank(), bookingDetails?.endTime.dashIfBlank())
            ))
        } else {
            // Otherwise there is one row per passed instance, and a null list gives no rows. A
            // missing bookedDate shows as an empty string, not as a dash.
            instances?.map { Pair(it.bookedDate ?: "", getString(StringIds.range_dash_string, it.startTime.dashIfBlank(), it.endTime.dashIfBlank())) }.orEmpty()
        }
        b.recyclerViewBookings.adapter = CancellationAdapter(data)
        // The button starts enabled only if the reason field already holds text when the fragment
        // resumes.
        val valueEmpty = b.textInputEditReason.text?.toString().isNullOrEmpty()
        b.buttonCancel.isEnabled = !valueEmpty
        b.textInputEditReason.addTextListener(NameInputEnabler(b))
    }

    override fun onConfigureBottomBar() {
        mainActivity?.observeConfig()
    }

    override fun onConfigureTitleBar() {
        mainActivity?.apply {
            refreshState()
            // The subtitle follows the same recurrence type that chose the header in onCreate.
            this.setSubtitle(if (recurrenceType == RecurrenceType.ONE_TIME) getString(StringIds.one_time_booking) else getString(StringIds.recurring_bookings))
            setDrawableAsync(AppCompatResources.getDrawable(requireContext(), DrawableResources.ic_topbar_system_chevron_left))
            setTextAsync(null)
            // The lambda passed here triggers the activity's back-press dispatcher.
            runWithRetry { onBackPressedDispatcher.onBackPressed() }
            setDrawableSync(null)
            setTextSync(null)
        }
    }
}
