/*
 * Handles one incoming value according to mode: mode 0 reports an image load error, mode 1 logs
 * through a Logger2, and any other mode reacts to the status of a Resource for a
 * GalderixCancellationFragment. The types of target and data must match what the mode expects, or
 * the casts throw ClassCastException.
 */
package app.booking.ui

import app.galderix.ui.GalderixCancellationFragment
import app.galderix.ui.ResourceErrorActionA
import app.logging2.Logger2
import app.splash.GalderixBookingStatusHandler
import app.ui.DateLogSupplier
import androidx.lifecycle.Observer
import coil.compose.AsyncImagePainter
import com.jalletia.common.model.Resource
import com.jalletia.common.utils.InAppUpdateHelper.UpdateType

class ViewStateHandler(
    private val target: Any?,
    private val mode: Int,

    ) : (Any?) -> Unit {

    override operator fun invoke(data: Any?) {

        when (mode) {
            0 -> {
                val errorState = data as AsyncImagePainter.State.Error
                // Builds the error action from code 0, the target and the error state, then passes
                // it to defaultStore.
                val action = ResourceErrorAction(
                    0,
                    target,
                    errorState)
                defaultStore.error(action)
            }
            1 -> {
                val logger = data as Logger2
                // Logs with no items, and target must be an UpdateType, which is passed to
                // DateLogSupplier with 2.
                logger.logWithItems(arrayOf(), DateLogSupplier(target as UpdateType, 2))
            }
            else -> {
                val resource = data as Resource<*>
                val status = resource.status
                val fragment = target as GalderixCancellationFragment
                // Branches on the status ordinal, and any ordinal outside 0 to 3 throws
                // NoWhenBranchMatchedException.
                when (status.ordinal) {
                    2 -> {
                        val activity = fragment.getMainActivity()
                        if (activity != null) {
                            activity.showProgress()
                        }
                    }
                    0 -> {
                        val viewModel = fragment.viewModel
                        val bookingDetails = fragment.bookingDetails
                        // A missing booking or id falls back to 0L, so the load still runs.
                        val bookingId = bookingDetails?.id ?: 0L
                        val bookingLiveData = viewModel.loadGalderixBooking(bookingId)
                        val handler = GalderixBookingStatusHandler(fragment, 1)
                        val observer = Observer<Any?> { handler(it) }
                        // Observation starts only when the view lifecycle owner exists, so if the
                        // view is gone, the loaded data is never observed.
                        val owner = fragment.viewLifecycleOwnerLiveData.value
                        if (owner != null) {
                            bookingLiveData.observe(owner, observer)
                        }
                    }
                    1 -> {
                        val mainActivity = fragment.getMainActivity()
                        if (mainActivity != null) {
                            // The retry lambda runs ResourceErrorActionA for this fragment and
                            // resource whenever handleResourceError invokes it.
                            mainActivity.handleResourceError(resource) { ResourceErrorActionA(fragment, resource).invoke() }
                        }
                    }
                    3 -> {
                        val contentActivity = fragment.getMainActivity()
                        if (contentActivity != null) {
                            // Progress is hidden before the connection error is shown.
                            contentActivity.hideProgress()
                        }

                        val mainActivity = fragment.getMainActivity()
                        if (mainActivity != null) {
                            com.selbevia.origo.api.logger.ConnectionErrors.show(mainActivity)
                        }

                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }

    }
}
