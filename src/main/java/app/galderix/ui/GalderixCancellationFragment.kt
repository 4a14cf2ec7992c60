/*
 * Shows the bookings a user is about to cancel, with a required reason before the cancel button
 * can be pressed. onCreate reads the booking details, the instance list and the cancel-all flag
 * from the arguments. From these it fixes the recurrence frequency and the header text.
 * onCreateView inflates the layout, keeps the binding and wires the list and the cancel button.
 * onResume then builds the rows from the state set in onCreate, so it depends on both earlier
 * steps having run; the title bar also reads the recurrence frequency set in onCreate.
 */
package app.galderix.ui

import androidx.appcompat.content.res.AppCompatResources
import mu.KotlinLogging
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.R
import app.adapters.CancellationAdapter
import app.booking.DiagnosticMessage
import app.booking.ErrorLogger
import app.booking.GalderixClickListener
import app.booking.DraveTorMessage
import app.databinding.BookingCancellationFragmentBinding
import app.lambdas.GridSpacingDecoration
import app.log.BundleCompat
import app.splash.NetworkDataLog
import app.ui.addTextListener
import app.logging2.dashIfBlank
import com.jalletia.one.event.constants.RecurrenceFrequency
import com.jalletia.one.galderix.model.GalderixBookingDetails
import com.jalletia.one.galderix.model.GalderixBookingInstanceDetails
import com.jalletia.one.galderix.viewmodel.GalderixViewModel
import com.jalletia.one.view.activity.MainActivity

class GalderixCancellationFragment : BookingFragmentBase() {
    override fun getMainActivity(): MainActivity? = activity as? MainActivity
    override fun onConfigureBottomBar() { getMainActivity()?.observeConfig() }
    /**
     * The title depends only on the recurrence frequency: ONE_TIME gives one_time_booking and any
     * other value gives recurring_bookings. recurrenceFrequency is lateinit, so running this
     * before onCreate throws UninitializedPropertyAccessException.
     */
    override fun onConfigureTitleBar() {
        val main = getMainActivity() ?: return
        main.showTitleBar()
        main.setTitleText(
            main.getString(
                if (recurrenceFrequency == RecurrenceFrequency.ONE_TIME) R.string.one_time_booking
                else R.string.recurring_bookings
            )
        )
        main.setLeftIcon(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_topbar_system_chevron_left))
        main.setTextAsync(null)
        // The back chevron goes through the activity's back dispatcher, so the normal back
        // handling runs instead of this fragment being removed directly.
        main.setLeftClickListener { main.onBackPressedDispatcher.onBackPressed() }
        main.setDrawableSync(null)
        main.setTextSync(null)
    }

    @JvmField var bookingDetails: GalderixBookingDetails? = null
    @JvmField var instances: List<GalderixBookingInstanceDetails>? = null
    lateinit var recurrenceFrequency: RecurrenceFrequency
    lateinit var header: String
    var binding: BookingCancellationFragmentBinding? = null

    val logger: mu.KLogger = KotlinLogging.logger {}

    val viewModel: GalderixViewModel by viewModels()
    @JvmField var cancelAllBookings: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If arguments are missing, bookingDetails stays null, and every later read of it uses a
        // safe call.
        bookingDetails = arguments?.let {
            BundleCompat.getParcelableCompat(it, "ARG_BOOKING", GalderixBookingDetails::class.java)
        }
        logger.debug(NetworkDataLog(this, 2))

        // A missing booking or enum falls back to ONE_TIME, which is also the path that ignores
        // the cancel-all flag.
        recurrenceFrequency = bookingDetails?.recurrenceFrequencyEnum ?: RecurrenceFrequency.ONE_TIME
        logger.debug { "onCreate: recurrenceFrequency = $recurrenceFrequency" }

        instances = arguments?.let { BundleCompat.getParcelableListCompat(it, "ARG_INSTANCES", GalderixBookingInstanceDetails::class.java) }
        logger.debug(DiagnosticMessage(this, 1))

        // An absent ARG_CANCEL_ALL entry reads as false.
        cancelAllBookings = arguments?.getBoolean("ARG_CANCEL_ALL") ?: false
        logger.debug(ErrorLogger(this, 1))

        // A recurring booking with the cancel-all flag gives cancel_all_bookings, and a recurring
        // booking without it gives cancel_bookings. ONE_TIME always gives cancel_this_booking,
        // even when the flag is true.
        val headerId = if (recurrenceFrequency != RecurrenceFrequency.ONE_TIME && cancelAllBookings) R.string.cancel_all_bookings
        else if (recurrenceFrequency != RecurrenceFrequency.ONE_TIME && !cancelAllBookings) R.string.cancel_bookings
        else R.string.cancel_this_booking

        header = getString(headerId)
        logger.debug(DraveTorMessage(this, 1))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.galderix_booking_cancellation_fragment, container, false)
        binding = BookingCancellationFragmentBinding.bind(view)

        // A GridLayoutManager with one span lays the rows out as a single vertical column, and the
        // decoration is given that same column count with 16dp spacing.
        binding!!.recyclerViewBookings.layoutManager = GridLayoutManager(getMainActivity(), 1)
        val spacing = binding!!.recyclerViewBookings.resources.getDimensionPixelSize(R.dimen.spacing_16dp)
        binding!!.recyclerViewBookings.addItemDecoration(GridSpacingDecoration(1, spacing, false))

        binding!!.buttonCancel.setOnClickListener(
            GalderixClickListener(this, 1)
        )
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // The binding is set in onCreateView, which runs before onResume, and nothing shown ever
        // clears it.
        val resumedBinding = binding!!
        resumedBinding.textViewHeader.text = header

        // There are three cases. A one-time booking gives one row with its start date and its
        // start–end time. A recurring booking with cancel-all gives one row with the full
        // start–end date range and the time range. Otherwise there is one row per selected
        // instance, so three instances give three rows, and a null instance list gives an empty
        // list.
        val bookingItems = if (recurrenceFrequency == RecurrenceFrequency.ONE_TIME) {
            val date = bookingDetails?.startDate.dashIfBlank()
            val time = getString(R.string.range_dash_string, bookingDetails?.startTime.dashIfBlank(), bookingDetails?.endTime.dashIfBlank())
            listOf(Pair(date, time))
        } else if (cancelAllBookings) {
            val fullDateRange = getString(R.string.range_dash_string, bookingDetails?.startDate.dashIfBlank(), bookingDetails?.endDate.dashIfBlank())
            val timeRange = getString(R.string.range_dash_string, bookingDetails?.startTime.dashIfBlank(), bookingDetails?.endTime.dashIfBlank())
            listOf(Pair(fullDateRange, timeRange))
        } else {
            instances?.map {
                // Here a blank or null date becomes an empty string through orEmpty, unlike the
                // booking-level dates, which pass through dashIfBlank.
                val date = it.bookedDate.orEmpty()
                val time = getString(R.string.range_dash_string, it.startTime.dashIfBlank(), it.endTime.dashIfBlank())
                Pair(date, time)
            } ?: emptyList()
        }

        val adapter = CancellationAdapter(bookingItems)
        resumedBinding.recyclerViewBookings.adapter = adapter

        // The button starts enabled only when the reason field already holds at least one
        // character. Null or empty text leaves it disabled.
        resumedBinding.buttonCancel.isEnabled = resumedBinding.textInputEditReason.text?.toString().isNullOrEmpty().not()
        resumedBinding.textInputEditReason.addTextListener(EnableOnTextChange(resumedBinding))
    }
}
