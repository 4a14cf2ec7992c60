package app.splash

/** Deferred info line carrying a number, such as a delay or a time in milliseconds. */
class SplashLongLogMessage(private val value: Long) : () -> Any? {
    override fun invoke(): Any? = "showInfo: value = $value"
}
