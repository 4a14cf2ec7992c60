package app.splash

/** Defers the log line of a splash flag; [flag] is printed as is. */
class FlagLogMessage(private val flag: Boolean) : () -> Any? {
    override fun invoke(): Any? = "showInfo: flag = $flag"
}
