/*
 * Picks its behaviour from the mode fixed at construction, so one class serves several fragments
 * as a callback. The parameter and target must have the types that mode casts to, or the cast
 * throws ClassCastException. Mode 0 handles a config Resource for MobileAccessFragment. Mode 1
 * stores a String in UserProfileFragment's dialog state. Any other mode starts a booking check-in.
 */
package app.mobileaccess.ui

import account.ui.DebugLogMessage
import account.ui.UserProfileFragment
import app.booking.BookingDetailsFragment
import app.logging.DeferredLogMessage
import app.logging.ResourceUpdate
import app.ui.callbacks.AnalyticsBaseFragment
import app.ui.launchInLifecycle
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status

class ModeDispatchFunction(
    private val target: AnalyticsBaseFragment,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(parameter: Any?) {
        when (mode) {
            0 -> {
                val result = parameter as Resource<*>
                val self = target as MobileAccessFragment
                self.eventChannel.debug(ResourceUpdate(result))

                // Each status is logged as a ResourceUpdate first.
                when (result.status) {
                    Status.SUCCESS -> self.onConfigLoaded()
                    Status.ERROR -> {
                        val activityRef = self.mainActivity
                        if (activityRef != null) {
                            // On error, onConfigLoaded runs only from inside the activity's
                            // error-handling callback, after a deferred log entry. With no
                            // attached activity, the error is dropped and the config is never
                            // marked loaded.
                            activityRef.handleResourceError(result) {
                                self.eventChannel.debug(DeferredLogMessage(1, self, result))
                                self.onConfigLoaded()
                            }
                        }
                    }

                    Status.CONNECTION_FAILURE -> {
                        // A connection failure only hides the QR view and does not call
                        // onConfigLoaded.
                        self.setQrVisible(false)
                    }

                    Status.LOADING -> {}
                }
            }
            1 -> {
                // Mode 1 expects a String, or null once the picked picture is cleared, and a UserProfileFragment target.
                val result = parameter as String?
                val self = target as UserProfileFragment
                self.pendingActions.debug(DebugLogMessage(result, 0))
                self.dialogState.value = result
            }
            else -> {
                // The else branch covers every mode except 0 and 1, for example 2 or -3. All of
                // them need a String QR code and a BookingDetailsFragment.
                val result = parameter as String
                val self = target as BookingDetailsFragment
                // The check-in coroutine runs in the fragment's lifecycle scope through
                // launchInLifecycle.
                self.launchInLifecycle { BookingDetailsFragment.CheckInCoroutine(self = self, qrCode = result).invoke(this) }
            }
        }
    }
}
