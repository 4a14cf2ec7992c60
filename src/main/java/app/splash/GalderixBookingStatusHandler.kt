/*
 * Acts as a callback whose behaviour depends on kind, and casts captured to the type that branch
 * needs. Kind 0 logs a login prompt result with no items. Any other kind reacts to a
 * booking-details Resource for a GalderixCancellationFragment. Loading shows progress, and errors
 * go to the activity's resource error handler. Success hides progress, then shows a cancellation
 * dialog or opens a screen.
 */
package app.splash

import app.dialog.AlertDialogFragment
import app.galderix.ui.GalderixCancellationFragment
import app.galderix.ui.ResourceErrorActionC
import app.galderix.ui.SettingsDialogClickListener
import app.logging2.Logger2
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.R
import com.jalletia.one.galderix.constants.GalderixBookingStatus
import com.jalletia.one.galderix.model.GalderixBookingDetails
import com.jalletia.one.view.utils.SecurityGuardManager

class GalderixBookingStatusHandler(
    private val captured: Any,
    private val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * If captured or p1 is not the type the chosen kind expects, the cast throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            (p1 as Logger2).logWithItems(
                emptyArray(),
                LoginResultLog(captured as SecurityGuardManager.LoginPromptResult, 0),
            )
            Unit
        }
        else -> {
            val resource = p1 as Resource<*>
            val f = captured as GalderixCancellationFragment
            // Every branch calls through mainActivity?., so a status that arrives with no activity
            // attached has no effect.
            when (resource.status) {
                Status.LOADING -> f.mainActivity?.showProgress()
                // The error action is wrapped in a lambda, so ResourceErrorActionC runs only if
                // the handler invokes it.
                Status.ERROR -> f.mainActivity?.handleResourceError(resource) { ResourceErrorActionC(f, resource).invoke() }
                Status.SUCCESS -> {
                    f.mainActivity?.hideProgress()
                    // Null data or any status other than CANCELLED falls through to
                    // openScreen(null).
                    val details = resource.data as GalderixBookingDetails?
                    if (details?.statusEnum == GalderixBookingStatus.CANCELLED) {
                        AlertDialogFragment.Factory.createWithOptions(
                            title = f.getString(R.string.bookings_cancelled_title),
                            message = f.getString(R.string.bookings_cancelled_message),
                            positiveButton = f.getString(R.string.bookings_cancelled_positive_button),
                            clickListener = SettingsDialogClickListener(f),
                        ).show(f.childFragmentManager, "GalderixBookingCancellationFragment.checkMainBooking")
                    } else {
                        f.mainActivity?.openScreen(null)
                    }
                }
                // A connection failure hides the progress indicator like SUCCESS does, but it
                // doesn't open a screen or show the dialog.
                Status.CONNECTION_FAILURE -> {
                    f.mainActivity?.hideProgress()
                    f.mainActivity?.let { com.selbevia.origo.api.logger.ConnectionErrors.show(it) }
                }
            }
            Unit
        }
    }
}
