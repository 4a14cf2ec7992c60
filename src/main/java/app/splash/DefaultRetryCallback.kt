package app.splash

import app.login2.ResetPasswordFragment

/**
 * Told how the connection error of a password reset request was closed ([which] is the dialog
 * button, -1 also for a dismissed snackbar). Nothing is resent: the user submits again once
 * connected; the outcome is only logged.
 */
class DefaultRetryCallback(private val fragment: ResetPasswordFragment) : (Int) -> Unit {
    override fun invoke(which: Int) {
        fragment.alertHandler.debug { "resetPassword: connection error closed, which = $which" }
    }
}
