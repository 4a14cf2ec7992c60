/*
 * Shows the payment breakdown for one booking, which arrives as a parcelable under "ARG_DETAILS"
 * in the fragment arguments. onCreate reads it into bookingDetails, or shows an error snackbar and
 * navigates back if it is missing. onCreateView creates the binding, and onResume reads both
 * bookingDetails and the binding in a delayed coroutine that fills every text view. It then hides
 * the placeholder and reveals the content. The title bar setup runs against the host MainActivity,
 * so it does nothing when the fragment sits in any other activity.
 */
package app.booking

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.R
import app.databinding.BookingPaymentDetailsFragmentBinding
import app.log.formatFloat
import mu.KotlinLogging
import com.jalletia.one.facility.constants.DiscountUnit
import com.jalletia.one.facility.model.BookingDetailsResponse
import com.jalletia.one.facility.model.PaymentDetails
import com.jalletia.one.facility.viewmodel.FacilityViewModel
import com.jalletia.one.view.activity.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BookingPaymentDetailsFragment : BookingHiltFragment() {

    /**
     * Fragment-scoped view model obtained through the viewModels() delegate, so it lives as long
     * as this fragment rather than the activity.
     */
    val viewModel: FacilityViewModel by viewModels()

    /**
     * Assigned only in onCreate from the arguments bundle; onResume reads it without a check.
     */
    lateinit var bookingDetails: BookingDetailsResponse
    /**
     * Set in onCreateView and dereferenced with !! in onCreateView and in the onResume coroutine.
     */
    private var binding: BookingPaymentDetailsFragmentBinding? = null

    override fun onConfigureTitleBar() {
        // Both nested apply blocks receive the same MainActivity, so every call below goes to the
        // activity; nothing runs if getMainActivity returns null.
        getMainActivity()?.let { activity ->
            activity.apply {

                apply {
                    refreshState()
                    setSubtitle(null)
                    observeViewModel()

                    setTextAsync(null)
                    // requireContext throws if the fragment is not attached when the title bar is
                    // configured.
                    setDrawableAsync(
                        AppCompatResources.getDrawable(
                            requireContext(),
                            R.drawable.ic_topbar_system_chevron_left
                        )
                    )

                    // The back action pops this screen; runWithRetry sets it on the left button.
                    runWithRetry { navigateBack(null) }
                    setProgressVisible(false)
                    setTextSync(null)
                    setDrawableSync(null)
                }
            }
        }
    }

    /**
     * Nothing is configured on the bottom bar for this screen.
     */
    override fun onConfigureBottomBar()=Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 and above use the typed getParcelable overload; older versions use the deprecated
        // untyped one. Either way the result is null when there are no arguments or the key is
        // absent.
        val details = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("ARG_DETAILS", BookingDetailsResponse::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<BookingDetailsResponse>("ARG_DETAILS")
        }

        // On missing details the method returns before bookingDetails is assigned.
        if (details == null) {
            getMainActivity()?.showSnackbar(R.string.error_missing_payment_details)
            getMainActivity()?.navigateBack(null)
            return
        }

        bookingDetails = details
    }




    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so the container only supplies layout params; the fragment
        // manager attaches the returned root.
        val inflated = inflater.inflate(R.layout.booking_payment_details_fragment, container, false)
        binding = BookingPaymentDetailsFragmentBinding.bind(inflated)
        // The "view receipt" button downloads the payment receipt (ReceiptDownloadClickListener).
        binding?.buttonView?.setOnClickListener(ReceiptDownloadClickListener(this))
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // Each onResume launches a new coroutine that rewrites the same views after 500 ms;
            // lifecycleScope cancels it when the fragment's lifecycle is destroyed.
            delay(500)
            val b = binding!!

            val details = bookingDetails
            // A missing paymentDetails is replaced by a default-constructed PaymentDetails, so
            // every field below reads that object's defaults.
            val paymentDetails = details.paymentDetails ?: PaymentDetails()

            b.textViewTitle.text = details.title

            val description = details.description
            // A null or whitespace-only description hides its view entirely rather than showing
            // empty text.
            if (description.isNullOrBlank()) {
                b.textViewDescription.visibility = View.GONE
            } else {
                b.textViewDescription.visibility = View.VISIBLE
                b.textViewDescription.text = details.description
            }

            b.textViewPaymentDate.text = details.paymentRecord?.paymentDate
            b.textViewPaymentMethod.text = details.paymentRecord?.paymentMethod

            // toInt truncates toward zero. For example, 1.5 gives 1 hour and 30 minutes, shown as
            // "1 hr 30 mins", and 0.75 gives "45 mins". A value of 2.0 gives "2 hrs 0 min",
            // because a plural label is used only for values above 1.
            val bookedHours = paymentDetails.bookedHourPerBooking
            val wholeHours = bookedHours.toInt()
            val minutes = ((bookedHours - wholeHours) * 60f).toInt()
            val hoursLabel = if (wholeHours > 1) "hrs" else "hr"
            val minutesLabel = if (minutes > 1) "mins" else "min"
            val durationText = if (wholeHours > 0) {
                "$wholeHours $hoursLabel $minutes $minutesLabel"
            } else {
                "$minutes $minutesLabel"
            }
            b.textViewDuration.text = durationText
            b.textViewMeetingsBooked.text = paymentDetails.noOfBooking.toString()

            b.textViewTotalDuration.text = getString(
                R.string.total_duration_hrs,
                formatFloat(paymentDetails.totalBookedHour )
            )
            b.textViewRates.text = getString(
                R.string.per_hour,
                paymentDetails.currencySymbol,
                paymentDetails.perHourRate
            )
            // The computation line gets the formatted total hours, the currency symbol and the
            // hourly rate, in the order the total_charged_value string expects.
            b.textViewTotalChargedComputation.text = getString(
                R.string.total_charged_value,
                formatFloat(paymentDetails.totalBookedHour),
                paymentDetails.currencySymbol,
                paymentDetails.perHourRate
            )
            b.textViewTotalCharged.text = getString(
                R.string.positive_currency,
                paymentDetails.currencySymbol,
                paymentDetails.totalCharged
            )
            b.textViewSubtotal.text = getString(
                R.string.positive_currency,
                paymentDetails.currencySymbol,
                paymentDetails.subtotal
            )
            b.textViewTaxPercent.text = getString(
                R.string.tax_percent,
                formatFloat(paymentDetails.taxRate)
            )
            b.textViewTax.text = getString(
                R.string.positive_currency,
                paymentDetails.currencySymbol,
                paymentDetails.tax
            )
            b.textViewTotalAmount.text = getString(
                R.string.positive_currency,
                paymentDetails.currencySymbol,
                paymentDetails.totalPayable
            )

            // The let block ends in a text assignment and returns Unit, which is non-null, so the
            // run branch fires only when discount itself is null.
            paymentDetails.discount?.let {
                b.groupDiscount.visibility = View.VISIBLE
                // In DOLLAR mode, discountRate is an amount and fills both the applied and cap
                // strings. Any other unit treats it as a percentage, and the cap string also gets
                // discountRateCap. A null rate or cap is passed through as a null format argument.
                if (paymentDetails.discountUnitObject == DiscountUnit.DOLLAR) {
                    b.textViewDiscountApplied.text = getString(
                        R.string.discount_applied_dollar,
                        paymentDetails.currencySymbol,
                        paymentDetails.discountRate
                    )
                    b.textViewDiscountCap.text = getString(
                        R.string.discount_cap_dollar,
                        paymentDetails.currencySymbol,
                        paymentDetails.discountRate
                    )
                } else {
                    b.textViewDiscountApplied.text = getString(
                        R.string.discount_applied,
                        getString(R.string.percent, paymentDetails.discountRate?.let { rate -> formatFloat(rate) })
                    )
                    b.textViewDiscountCap.text = getString(
                        R.string.discount_cap_percent,
                        paymentDetails.discountRate?.let { rate -> formatFloat(rate) },
                        paymentDetails.currencySymbol,
                        paymentDetails.discountRateCap?.let { cap -> formatFloat(cap) }
                    )
                }
                b.textViewDiscount.text = getString(
                    R.string.negative_currency,
                    paymentDetails.currencySymbol,
                    paymentDetails.discount
                )
            } ?: run {
                b.groupDiscount.visibility = View.GONE
            }

            // The content container becomes visible only after every field has been filled, so the
            // placeholder covers the 500 ms delay.
            b.contentPlaceholder.visibility = View.GONE
            b.itemContainer.visibility = View.VISIBLE

        }



    }

    /**
     * KotlinLogging.logger {} names the logger after the class enclosing the lambda.
     */
    val lazyDelegate = KotlinLogging.logger {}

    /**
     * Wraps a ResultConsumer as a LiveData Observer that forwards each value to it. Equality and
     * hashCode use the wrapped function, so two wrappers of the same function compare equal, as
     * observer removal by equality requires.
     */
    private class FunctionObserver(val function: ResultConsumer) : Observer<Any?>, FunctionAdapter {
        override fun onChanged(t: Any?) = function.invoke(t)
        override fun equals(other: Any?) = if (other is Observer<*> && other is FunctionAdapter)
            getFunctionDelegate() == other.getFunctionDelegate() else false

        override fun getFunctionDelegate(): Function<*> = function
        override fun hashCode() = getFunctionDelegate().hashCode()
    }


    /**
     * The safe cast yields null when the fragment is detached or hosted by a different activity
     * type.
     */
    override fun getMainActivity() : MainActivity?{
        return activity as? MainActivity
    }
}
