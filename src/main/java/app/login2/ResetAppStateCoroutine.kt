/*
 * Resets a ReLoginFragment's local state. On the IO dispatcher it deletes the push token, with the
 * result going to FieldCallback mode 1, and clears cached preferences and the cache directory. It
 * then requests a new registration token, handled by ResourceResultHandler mode 1. Afterwards
 * hosts are reloaded and five view models cleared. Progress stays up through a two-second pause,
 * and onComplete is called last.
 */
package app.login2

import app.booking.FieldCallback
import app.galderix.ui.ResourceResultHandler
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

suspend fun resetAppState(fragment: ReLoginFragment, onComplete: () -> Unit) {
    fragment.getLoginActivity()?.showProgress()

    withContext(Dispatchers.IO) {

        PushTokenManager.deleteToken(
            fragment.sharedPreferences,
            FieldCallback(fragment, 1)
        )

        PrefsCache.clearAll(fragment.sharedPreferences)

        // Debug and error messages go through fragment.disposables, which acts as the logger here.
        fragment.disposables.debug(ValidatePasswordLambda(2))

        // If deleting the cache directory throws, the error is logged and the reset carries on.
        try {
            fragment.requireContext().cacheDir.deleteRecursively()
            fragment.disposables.debug(RootDetectionLog(4))
        } catch (e: Exception) {
            fragment.disposables.error(e, InitViewLogSupplier(3))
        }

        fragment.disposables.debug(ValidatePasswordUppercaseLambda(2))

        fragment.getLoginActivity()?.fetchRegistrationToken(
            ResourceResultHandler(fragment, 1)
        )
    }
    
    fragment.authViewModel.loadHosts()
    fragment.configViewModel.clear()
    fragment.trustedDeviceViewModel.clear()
    fragment.userProfileViewModel.clear()
    fragment.mobileAccessViewModel.clear()
    fragment.disposables.debug(ClearAppDataLambda(1))
    delay(2000)
    fragment.getLoginActivity()?.hideProgress()
    onComplete()
}
