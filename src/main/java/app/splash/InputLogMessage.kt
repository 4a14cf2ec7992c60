package app.splash

import app.login2.ReLoginFragment

/** Log text of the re-login screen; kind 4 is logged when the device's registration token has been fetched. */
class InputLogMessage(private val fragment: ReLoginFragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        4 -> "fetchRegistrationToken: deviceToken set = ${!fragment.deviceToken.isNullOrEmpty()}"
        else -> Unit
    }
}
