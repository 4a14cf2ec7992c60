package app.splash

/**
 * Deferred log text about [target]; [kind] picks the line: 2 the device's security type when the
 * app lock is turned on, 3 a finished profile update, 4 a saved booking end date, 5 leaving the
 * re-login screen for the main screen, 6 a failed password reset, any other kind the plain value.
 */
class LogMessageSupplier3(private val target: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        2 -> "setupAppLock: securityType = $target"
        3 -> "updateUserProfile: completed for $target"
        4 -> "restoreState: endDate = $target"
        5 -> "navigateToMainActivity: leaving $target"
        6 -> "resetPassword: failed: ${(target as com.jalletia.common.model.Resource<*>).message}"
        else -> target.toString()
    }
}
