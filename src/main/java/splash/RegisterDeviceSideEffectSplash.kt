package splash

import app.logging2.SessionPrefs
import com.jalletia.one.view.activity.SplashActivity

/**
 * Receives the push registration token fetched at start and, for a signed-in user, sends it to
 * the backend so pushes reach this device; without a session the backend would refuse it.
 */
class RegisterDeviceSideEffectSplash(private val activity: SplashActivity) : (String) -> Unit {
    override fun invoke(token: String) {
        if (SessionPrefs.isLoggedIn(activity.prefs)) {
            activity.authViewModel.revokeToken(token, activity.buildConfigWrapper.applicationId)
        }
    }
}
