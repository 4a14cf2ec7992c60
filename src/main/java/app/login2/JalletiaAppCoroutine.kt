package app.login2

import com.jalletia.one.JalletiaApp

/**
 * Does nothing when there is no LoginActivity or its application is not JalletiaApp.
 */
fun VerifyTrustedDeviceFragment.startAppTask() {
    val application = getLoginActivity()?.application
    if (application is JalletiaApp) {
        application.runJalletiaAppTask()
    }
}
