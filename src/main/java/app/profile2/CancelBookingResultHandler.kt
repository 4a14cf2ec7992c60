package app.profile2

import app.booking.BookingCancellationFragment
import app.di3.StringIds
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.selbevia.origo.api.logger.ConnectionErrors

/**
 * Result of cancelling a whole booking (every session still to come): on success the user is
 * told and taken back to the start screen. [kind] is the screen variant (1: the booking
 * cancellation screen).
 */
class CancelBookingResultHandler(
    private val fragment: BookingCancellationFragment,
    private val kind: Int,
) : (Resource<Unit>) -> Unit {
    override fun invoke(resource: Resource<Unit>) {
        val activity = fragment.mainActivity
        when (resource.status) {
            Status.LOADING -> activity?.showProgress()
            Status.SUCCESS -> {
                activity?.hideProgress()
                activity?.showSnackbar(StringIds.bookings_cancelled_title)
                activity?.openScreen(null)
            }
            Status.ERROR -> activity?.handleResourceError(resource) {
                activity.hideProgress()
                activity.showSnackbar(StringIds.error_unknown, resource.message)
            }
            Status.CONNECTION_FAILURE -> {
                activity?.hideProgress()
                activity?.let { ConnectionErrors.show(it) }
            }
        }
    }
}
