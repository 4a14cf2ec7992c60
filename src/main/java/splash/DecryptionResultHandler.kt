package splash

import androidx.lifecycle.Observer
import app.splash.SplashResultHandler
import com.jalletia.one.view.activity.SplashActivity
import com.jalletia.one.view.utils.SecurityGuardManager.LoginPromptResult
import com.jalletia.one.view.utils.SecurityGuardManager.LoginPromptStatus
import java.net.HttpURLConnection

/**
 * Receives the result of the prompt that unlocks the stored credentials at start. On success the
 * token is refreshed and the sign-in result goes to [SplashResultHandler]; when the prompt ends
 * with an error (including a cancel) the user is sent to sign in. A rejected attempt leaves the
 * prompt open, so nothing happens then.
 */
class DecryptionResultHandler(private val activity: SplashActivity) : (LoginPromptResult) -> Unit {
    override fun invoke(result: LoginPromptResult) {
        activity.eventLog.debug { "login: result = $result" }
        when (result.status) {
            LoginPromptStatus.AUTHENTICATION_SUCCEEDED -> {
                activity.decryptionPending = false
                activity.authViewModel.updateToken()
                    .observe(activity, Observer { SplashResultHandler(activity, 0).invoke(it) })
            }
            LoginPromptStatus.AUTHENTICATION_ERROR -> {
                activity.decryptionPending = false
                activity.handleAuthError(HttpURLConnection.HTTP_UNAUTHORIZED)
            }
            LoginPromptStatus.AUTHENTICATION_FAILED -> Unit
        }
    }
}
