package app.dialog

import androidx.lifecycle.Observer
import app.booking.BookingCancellationFragment
import app.di3.StringIds
import app.profile2.BookingEventStatusHandler
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.selbevia.origo.api.logger.ConnectionErrors

/**
 * Result of cancelling some sessions of a recurring booking. On success the booking is read again,
 * and [BookingEventStatusHandler] (kind 1) tells the user when that left the whole booking
 * cancelled, or goes back. [kind] is the screen variant (1: the booking cancellation screen).
 */
class CancelInstancesResultHandler(
    private val fragment: BookingCancellationFragment,
    private val kind: Int,
) : (Resource<Unit>) -> Unit {
    override fun invoke(resource: Resource<Unit>) {
        val activity = fragment.mainActivity
        when (resource.status) {
            Status.LOADING -> activity?.showProgress()
            Status.SUCCESS -> {
                activity?.hideProgress()
                val bookingId = fragment.bookingDetails?.bookingId ?: 0L
                val reload = fragment.viewModel.loadBookingDetails(bookingId)
                val handler = BookingEventStatusHandler(fragment, 1)
                fragment.viewLifecycleOwnerLiveData.value?.let { owner ->
                    reload.observe(owner, Observer { handler(it) })
                }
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
