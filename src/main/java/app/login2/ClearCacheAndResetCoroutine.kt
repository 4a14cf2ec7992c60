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

/**
 * Same reset sequence as resetAppState, but it runs on LoginFragment and fetches the registration
 * token into its deviceId.
 */
suspend fun LoginFragment.clearCacheAndReset(onComplete: () -> Unit) {
    getLoginActivity()?.showProgress()
    
    withContext(Dispatchers.IO) {

        PushTokenManager.clearRegistration(
            sharedPreferences,
            LoginSuccessHandler(this@clearCacheAndReset)
        )

        PrefsCache.clearAll(sharedPreferences)

        pendingActions.send(ValidatePasswordLambda(2))

        // If cache deletion throws, the error is sent and the reset continues.
        try {
            LoginFragment.deleteDir(requireContext().cacheDir)

            pendingActions.send(RootDetectionLog(4))
        } catch (e: Exception) {
            pendingActions.sendError(e, InitViewLogSupplier(3))
        }

        pendingActions.send(ValidatePasswordUppercaseLambda(2))

        getLoginActivity()?.fetchRegistrationToken(
            StringResultHandler(this@clearCacheAndReset, 0)
        )
    }
    
    // Reached only after the IO work finishes, so view models reset against cleared preferences.
    getAuthViewModel().loadHosts()
    configViewModelLazy.value.clear()
    trustedDeviceViewModelLazy.value.onCleared()
    userProfileViewModelLazy.value.onCleared()
    mobileAccessViewModelLazy.value.clear()
    pendingActions.send(ClearAppDataLambda(1))
    // A fixed two-second pause comes before progress is hidden and onComplete is called.
    delay(2000)
    
    getLoginActivity()?.hideProgress()
    onComplete()
}
