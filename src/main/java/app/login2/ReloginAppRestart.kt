package app.login2

import com.jalletia.one.JalletiaApp

class ReloginAppRestart(
    private val fragment: ReLoginFragment
) {
    /**
     * Does nothing when the activity is gone or the application is not a JalletiaApp.
     */
    fun run() {
        (fragment.loginActivity?.application as? JalletiaApp)?.scheduleQrCodeReplenishment()
    }
}
