/*
 * Wipes a LoginFragment's local state, then reports completion. On the IO dispatcher it deletes
 * the push token, clears cached preferences and the cache directory, and requests a new
 * registration token. Back on the caller's context it reloads hosts and clears five view models.
 * Progress stays visible through a fixed two-second pause, and onComplete runs only after progress
 * is hidden.
 */
package app.login2

import app.log.PrefsCache
import app.logging2.PushTokenManager
import app.splash.RootDetectionLog
import app.ui.InitViewLogSupplier
import com.jalletia.one.facility.viewmodel.ClearAppDataLambda
import com.jalletia.one.facility.viewmodel.ValidatePasswordLambda
import com.jalletia.one.facility.viewmodel.ValidatePasswordUppercaseLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun LoginFragment.clearCacheAndReset(onComplete: () -> Unit) {
    getLoginActivity()?.showProgress()
    
    withContext(Dispatchers.IO) {

        PushTokenManager.deleteToken(
            sharedPreferences,
        ) { LoginSuccessHandler(this@clearCacheAndReset).invoke(it) }

        PrefsCache.clearAll(sharedPreferences)

        logger.debug(ValidatePasswordLambda(2))

        // If deleting the cache directory throws, the error is logged and the reset continues.
        try {
            requireContext().cacheDir.deleteRecursively()

            logger.debug(RootDetectionLog(4))
        } catch (e: Exception) {
            logger.error(e, InitViewLogSupplier(3))
        }

        logger.debug(ValidatePasswordUppercaseLambda(2))

        // The token result arrives through StringResultHandler mode 0, which stores it as the
        // fragment's deviceId.
        getLoginActivity()?.fetchRegistrationToken(
            StringResultHandler(this@clearCacheAndReset, 0)
        )
    }
    
    authViewModel.loadHosts()
    configViewModel.clear()
    trustedDeviceViewModel.clear()
    userProfileViewModel.clear()
    mobileAccessViewModel.clear()
    logger.debug(ClearAppDataLambda(1))
    delay(2000)
    
    getLoginActivity()?.hideProgress()
    onComplete()
}
