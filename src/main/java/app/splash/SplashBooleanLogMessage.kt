package app.splash

/** Deferred info line carrying a switch: whether the feature it reports on is enabled. */
class SplashBooleanLogMessage(private val enabled: Boolean) : () -> Any? {
    override fun invoke(): Any? = "showInfo: enabled = $enabled"
}
