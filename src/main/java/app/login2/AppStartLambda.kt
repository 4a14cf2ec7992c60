package app.login2

import com.jalletia.one.JalletiaApp

class AppStartLambda(
    private val host: LoginFragment
) {
    operator fun invoke() {
        // Does nothing if the fragment is detached or the application is not a JalletiaApp.
        val activity = host.loginActivity
        (activity?.application as? JalletiaApp)?.scheduleQrCodeReplenishment()
    }
}
