package app.login2

import com.jalletia.one.JalletiaApp
import kotlinx.coroutines.CoroutineScope

/**
 * Does nothing when there is no LoginActivity or its application is not JalletiaApp.
 */
fun VerifyTrustedDeviceFragment.startAppTask() {
    val application = getLoginActivity()?.application
    if (application is JalletiaApp) {
        application.scheduleQrCodeReplenishment()
    }
}

/**
 * Launched once the device code is accepted: starts the app's signed-in background work.
 */
class JalletiaAppCoroutine(private val fragment: VerifyTrustedDeviceFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.startAppTask()
    }
}
