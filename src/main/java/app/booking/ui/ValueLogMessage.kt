package app.booking.ui

/** A value logged as the booking list receives it; kind 3 is a paging load state. */
class ValueLogMessage(private val value: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        3 -> "loadState: state = $value"
        else -> "value = $value"
    }
}
