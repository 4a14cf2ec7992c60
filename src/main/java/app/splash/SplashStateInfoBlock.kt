package app.splash

/**
 * Defers the log line of the stored-session check: whether the session has expired.
 */
class SplashStateInfoBlock(private val sessionExpired: Boolean) : () -> Any? {
    override fun invoke(): Any? = "checkSession: sessionExpired = $sessionExpired"
}
