/*
 * Clears local session state on logout and then calls onComplete. Deleting the push token,
 * clearing the prefs cache, deleting the cache directory and fetching a registration token all run
 * on the IO dispatcher. The view models are cleared only after that block returns, and the
 * progress indicator stays shown for the whole sequence.
 */
package app.login2

import app.keys.LorvoTorErrorLogger
import app.log.PrefsCache
import app.logging2.PushTokenManager
import app.profile2.SharedActionHandler
import app.splash.SplashCallbackFunction
import com.jalletia.one.facility.viewmodel.ClearAppDataLambda
import com.jalletia.one.facility.viewmodel.ValidatePasswordLambda
import com.jalletia.one.facility.viewmodel.ValidatePasswordUppercaseLambda
import events.EventFactory
import kotlinx.coroutines.withContext

class LogoutTask(
    private val fragment: LoginChoicesFragment,
    private val onComplete: () -> Unit
) {
    suspend fun run() {
        fragment.loginActivity?.showProgress()
        withContext(fragment.dispatchers.io()) {
            PushTokenManager.deleteToken(fragment.sharedPreferences) { SharedActionHandler(fragment, 2).invoke(it) }
            PrefsCache.clearAll(fragment.sharedPreferences)
            
            fragment.events.debug(ValidatePasswordLambda(2))
            // Clear application cache directory
            try {
                val cacheDir = fragment.requireContext().cacheDir
                LoginChoicesFragment.deleteRecursively(cacheDir)
                fragment.events.debug(EventFactory(1))
            } catch (e: Exception) {
                fragment.events.error(e, LorvoTorErrorLogger(2))
            }
            fragment.events.debug(ValidatePasswordUppercaseLambda(2))

            fragment.loginActivity?.fetchRegistrationToken { SplashCallbackFunction(fragment, 1).invoke(it) }
        }
        // This runs back on the caller's context once the IO block has finished.
        fragment.authViewModel.resetLoginState()
        fragment.configViewModel.clear()
        fragment.mobileAccessViewModel.clear()
        fragment.trustedDeviceViewModel.clear()
        fragment.userProfileViewModel.clear()
        fragment.events.debug(ClearAppDataLambda(1))
        fragment.loginActivity?.hideProgress()
        // onComplete runs after progress is hidden, even when the activity is gone.
        onComplete()
    }
}
