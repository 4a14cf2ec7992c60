/*
 * Routes each result of a booking request to the booking creation screen. While loading, it shows
 * progress. On success, it opens a booking summary. On error, it defers to the activity's error
 * handling. On connection failure, it hides progress and shows a connection error. Every UI call
 * goes through the nullable mainActivity, so nothing happens on screen when the fragment has no
 * activity.
 */
package app.booking

import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.facility.model.BookingDetailsRequest
import com.jalletia.one.facility.model.FacilityInfo
import com.jalletia.one.facility.model.PaymentDetails
import com.selbevia.origo.api.logger.ConnectionErrors

class BookingResourceHandler2(val bookingFragment: BookingCreationFragment,
                              private val request: BookingDetailsRequest
) : (Any?) -> Unit {
    override fun invoke(resource: Any?) {
        // The argument must be a Resource; any other value makes this cast throw.
        val bookingResponse = resource as Resource<*>
        bookingFragment.validationState.debug(BookingResourceLog(bookingResponse, 0))

        when (bookingResponse.status) {
            Status.LOADING -> {
                bookingFragment.mainActivity?.showProgress()
            }

            Status.SUCCESS -> {
                // This is true only when facility payment is enabled and the data's requirePayment
                // is true. For example, payment enabled with null data gives false.
                val requirePayment = if (bookingFragment.facilityPaymentEnabled)
                    (bookingResponse.data as PaymentDetails?)?.requirePayment?: false else false

                bookingFragment.mainActivity?.hideProgress()

                bookingFragment.mainActivity?.addFragment(
                    BookingSummaryFragment.newInstance(
                        request, requirePayment,
                        bookingResponse.data as PaymentDetails?, bookingFragment.bookingCreditInfo,
                        bookingFragment.remainingBookingCredits, bookingFragment.facility?: FacilityInfo.NOT_AVAILABLE
                    ), true, false
                )
            }

            Status.ERROR -> {
                // ShowErrorAction2 runs only if handleResourceError invokes this lambda.
                bookingFragment.mainActivity?.handleResourceError(bookingResponse) {
                    ShowErrorAction2(bookingFragment, bookingResponse).invoke()
                }
            }

            Status.CONNECTION_FAILURE -> {
                bookingFragment.mainActivity?.hideProgress()
                bookingFragment.mainActivity?.let { ConnectionErrors.show(it) }
            }
        }
    }
}
