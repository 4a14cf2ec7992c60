/*
 * Sends a result to one of three targets, chosen by kind. Kind 0 handles an authentication
 * Resource for a SplashActivity. On success it stores the office centre id, marks the user logged
 * in and navigates on; on error it navigates on with the error code; loading and connection
 * failure handle progress and retry. Kind 1 puts a string into a text field, and any other kind
 * revalidates an EventEditorFragment's fields with false.
 */
package app.splash

import com.google.android.material.textfield.TextInputEditText
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.auth.model.AuthenticationResponse
import com.jalletia.one.view.activity.SplashActivity
import app.event.cancellation.EventEditorFragment
import app.booking.ui.FocusOrInfoHandler
import app.logging2.SessionPrefs
import app.logging2.logInfo

class SplashResultHandler(
    val target: Any,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {

        when (kind) {
            0 -> {
                value as Resource<*>
                val activity = target as SplashActivity
                activity.eventLog.info(AuthResultLog(value))
                val log = activity.eventLog
                when (value.status) {
                    Status.SUCCESS -> {
                        activity.postAction(SplashCallback(activity, 0))
                        // The value is read but not used
                        (value.data as AuthenticationResponse?)?.officeCentreId
                        // officeCentreId becomes null when the response data is null.
                        activity.officeCentreId = (value.data as AuthenticationResponse?)?.officeCentreId
                        log.info(OfficeCentreLog(activity))
                        SessionPrefs.setLoggedIn(activity.prefs, true)
                        log.logInfo(FocusOrInfoHandler(activity, 1))
                        activity.navigateNext(null, false)
                    }
                    Status.LOADING -> activity.showProgress()
                    Status.ERROR -> {
                        log.info(AuthErrorLog(value))
                        activity.navigateNext(
                            value.errorCode,
                            !SessionPrefs.isLoggedIn(activity.prefs)
                        )
                    }
                    Status.CONNECTION_FAILURE -> {
                        activity.hideProgress()
                        // Progress is hidden before the connection check, which gets a
                        // SplashRetryCallback holding the activity and this resource.
                        activity.checkConnection(SplashRetryCallback(activity, value))
                    }
                }
            }
            1 -> {
                (target as TextInputEditText).setText(value as String)
            }
            else -> (target as EventEditorFragment).validateFields(false)
        }
    }

}
