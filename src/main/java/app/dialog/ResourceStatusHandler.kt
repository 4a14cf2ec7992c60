package app.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.booking.BookingCancellationFragment
import app.booking.ResourceAction
import app.profile2.BookingEventStatusHandler
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status

/**
 * With kind 0, compose must be an AlertDialogFragment, and the handler returns its container. Any
 * other kind needs a BookingCancellationFragment and a Resource argument; otherwise the cast
 * throws.
 */
class ResourceStatusHandler(private val compose: Fragment, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(objects: Any?): Any? {
        return when (kind) {
            0 -> (compose as AlertDialogFragment).run { container }
            else -> (compose as BookingCancellationFragment).run {
                val resource = objects as Resource<*>
                when (resource.status) {
                    Status.RESOLVED -> {
                        // A missing booking id loads details for 0L.
                        val bookingStatus = viewModel.loadBookingDetails(bookingDetails?.bookingId ?: 0L)
                        // The reload is observed only while a view lifecycle exists. Without a
                        // view, the result goes unobserved.
                        viewLifecycleOwnerLiveData.value?.let {
                            bookingStatus.observe(it, Observer(BookingEventStatusHandler(this, 1)))
                        }
                    }
                    Status.IN_PROGRESS -> hostActivity()?.showProgress()
                    Status.REJECTED -> {
                        hostActivity()?.handleResourceError(
                            resource,
                            ResourceAction(this, resource)
                        )
                    }
                    Status.COMPLETED -> {
                        hostActivity()?.hideProgress()
                        hostActivity()?.let { com.selbevia.origo.api.logger.j_2.a(it) }
                    }
                }
                // Every status branch yields Unit.
                Unit
            }
        }
    }
}
