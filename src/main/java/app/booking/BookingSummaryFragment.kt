package app.booking

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.booking.ui.ResourceStatusHandler
import app.databinding.BookingSummaryBinding
import app.di3.StringIds
import app.log.BundleCompat
import app.logging2.DisplayText
import com.jalletia.common.model.Resource
import com.jalletia.one.facility.model.BookingCreditInfo
import com.jalletia.one.facility.model.BookingDetailsRequest
import com.jalletia.one.facility.model.FacilityInfo
import com.jalletia.one.facility.model.PaymentDetails
import com.jalletia.one.facility.model.RemainingBookingCredits
import com.jalletia.one.facility.viewmodel.FacilityViewModel
import com.jalletia.one.view.activity.MainActivity
import mu.KLogger
import mu.KotlinLogging

/**
 * Review and submit: shows what is about to be booked (title, date, time, facility), the remaining
 * credits and the facility's terms, which must be accepted before the request is sent. The result
 * of the submit is routed by [ResourceStatusHandler] (kind 1): to the booking's details when it
 * waits for payment, otherwise back to the booking list.
 */
class BookingSummaryFragment : SelectionHiltFragment() {

    /** Set by the DI graph; the approval state of the new booking is stored here. */
    lateinit var preferences: SharedPreferences

    val eventBus: KLogger = KotlinLogging.logger {}

    val viewModel: FacilityViewModel by viewModels()

    var binding: BookingSummaryBinding? = null

    lateinit var request: BookingDetailsRequest
    var requirePayment = false
    var paymentDetails: PaymentDetails? = null
    var bookingCreditInfo: BookingCreditInfo = BookingCreditInfo.NOT_AVAILABLE
    var bookingCredits: RemainingBookingCredits? = null
    var facility: FacilityInfo = FacilityInfo.NOT_AVAILABLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        request = BundleCompat.getParcelableCompat(args, ARG_REQUEST, BookingDetailsRequest::class.java)
            ?: BookingDetailsRequest()
        requirePayment = args?.getBoolean(ARG_REQUIRE_PAYMENT) ?: false
        paymentDetails = BundleCompat.getParcelableCompat(args, ARG_PAYMENT_DETAILS, PaymentDetails::class.java)
        bookingCreditInfo = BundleCompat.getParcelableCompat(args, ARG_CREDIT_INFO, BookingCreditInfo::class.java)
            ?: BookingCreditInfo.NOT_AVAILABLE
        bookingCredits = BundleCompat.getParcelableCompat(args, ARG_CREDITS, RemainingBookingCredits::class.java)
        facility = BundleCompat.getParcelableCompat(args, ARG_FACILITY, FacilityInfo::class.java)
            ?: request.facility ?: FacilityInfo.NOT_AVAILABLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BookingSummaryBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.textViewTitle.text = DisplayText.dashIfBlank(request.title)
        // A one-day booking shows its date alone, a series its first and last date.
        binding.textViewDate.text =
            if (request.endDate.isNullOrBlank() || request.endDate == request.startDate) {
                DisplayText.dashIfBlank(request.startDate)
            } else {
                getString(StringIds.range_dash_string, request.startDate, request.endDate)
            }
        binding.textViewTime.text =
            if (request.allDay == true) getString(StringIds.all_day)
            else getString(StringIds.range_dash_string, request.startTime, request.endTime)
        binding.textViewFacility.text = DisplayText.dashIfBlank(facility.facilityName)
        // The credits link is offered only when the credit check returned the remaining credits.
        binding.textViewCredits.visibility = if (bookingCredits != null) View.VISIBLE else View.GONE
        binding.textViewCredits.setOnClickListener(CreditsClickListener(this))
        binding.textViewTnc.setOnClickListener(GalderixClickListener(this, 0))
        // Submitting needs the terms accepted; the box starts unticked.
        binding.checkBoxTnc.setOnCheckedChangeListener(CheckedChangeListener(binding))
        binding.checkIn.isEnabled = binding.checkBoxTnc.isChecked
        binding.checkIn.setOnClickListener { submit() }
        return binding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun getMainActivity(): MainActivity? = activity as? MainActivity

    override fun onConfigureTitleBar() {
        mainActivity?.run {
            refreshState()
            setSubtitle(getString(StringIds.booking_summary))
        }
    }

    override fun onConfigureBottomBar() {
        mainActivity?.observeConfig()
    }

    /** Sends the booking request; the result is handled only while the view exists. */
    fun submit() {
        val result = viewModel.createBooking(request)
        val handler = ResourceStatusHandler(this, 1)
        viewLifecycleOwnerLiveData.value?.let { owner ->
            result.observe(owner, Observer { handler(it) })
        }
    }

    /** Hides the progress and shows the unknown-error snackbar with the server's message. */
    fun showUnknownError(resource: Resource<*>) {
        ShowUnknownErrorForOwner(this, resource).invoke()
    }

    companion object Factory {
        private const val ARG_REQUEST = "ARG_REQUEST"
        private const val ARG_REQUIRE_PAYMENT = "ARG_REQUIRE_PAYMENT"
        private const val ARG_PAYMENT_DETAILS = "ARG_PAYMENT_DETAILS"
        private const val ARG_CREDIT_INFO = "ARG_CREDIT_INFO"
        private const val ARG_CREDITS = "ARG_CREDITS"
        private const val ARG_FACILITY = "ARG_FACILITY"

        fun newInstance(
            request: BookingDetailsRequest,
            requirePayment: Boolean,
            paymentDetails: PaymentDetails?,
            bookingCreditInfo: BookingCreditInfo,
            remainingBookingCredits: RemainingBookingCredits?,
            facility: FacilityInfo,
        ): BookingSummaryFragment = BookingSummaryFragment().apply {
            arguments = bundleOf(
                ARG_REQUEST to request,
                ARG_REQUIRE_PAYMENT to requirePayment,
                ARG_PAYMENT_DETAILS to paymentDetails,
                ARG_CREDIT_INFO to bookingCreditInfo,
                ARG_CREDITS to remainingBookingCredits,
                ARG_FACILITY to facility,
            )
        }
    }
}
