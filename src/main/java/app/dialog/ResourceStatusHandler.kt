/*
 * Handles either an AlertDialogFragment or a BookingCancellationFragment, chosen by kind: 0
 * returns the dialog's container, while any other value reacts to a Resource by its status and
 * returns Unit. On success it loads booking details, using id 0 when bookingDetails is null, and
 * observes them only while a view lifecycle owner exists. Loading shows progress, errors go to the
 * host activity with ResourceAction as callback, and connection failure hides progress and shows
 * ConnectionErrors. A fragment or input of the wrong type throws ClassCastException.
 */
package app.dialog

import com.selbevia.origo.api.logger.ConnectionErrors
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.booking.BookingCancellationFragment
import app.booking.ResourceAction
import app.profile2.BookingEventStatusHandler
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status

class ResourceStatusHandler(private val compose: Fragment, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(objects: Any?): Any? {
        return when (kind) {
            0 -> (compose as AlertDialogFragment).run { container }
            else -> (compose as BookingCancellationFragment).run {
                val resource = objects as Resource<*>
                when (resource.status) {
                    Status.SUCCESS -> {
                        val bookingStatus = viewModel.loadBookingDetails(bookingDetails?.bookingId ?: 0L)
                        viewLifecycleOwnerLiveData.value?.let {
                            bookingStatus.observe(it, Observer(BookingEventStatusHandler(this, 1)))
                        }
                    }
                    Status.LOADING -> getHostActivity()?.showProgress()
                    Status.ERROR -> {
                        getHostActivity()?.handleResourceError(resource) {
                            ResourceAction(this, resource).invoke()
                        }
                    }
                    Status.CONNECTION_FAILURE -> {
                        getHostActivity()?.hideProgress()
                        getHostActivity()?.let { ConnectionErrors.show(it) }
                    }
                }
                Unit
            }
        }
    }
}
