package splash

import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.auth.model.AuthenticationResponse
import com.jalletia.one.view.activity.SplashActivity

/**
 * Continues the start once the access token is refreshed: on success the signed-in user goes on
 * to the main screen; a refusal (401 sends to sign-in) or a failed connection goes to the
 * splash's error handling.
 */
class TokenRefreshHandler(private val activity: SplashActivity) : (Resource<AuthenticationResponse>) -> Unit {
    override fun invoke(resource: Resource<AuthenticationResponse>) {
        when (resource.status) {
            Status.SUCCESS -> activity.navigateNext(null, false)
            Status.ERROR, Status.CONNECTION_FAILURE -> activity.navigateNext(resource.errorCode, true)
            else -> Unit
        }
    }
}
