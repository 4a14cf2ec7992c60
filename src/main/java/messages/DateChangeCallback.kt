package messages

/**
 * Log line of the offline-QR replenishment worker naming its work parameters (kind 1, the kind its
 * caller uses); other kinds print the value as it is.
 */
class DateChangeCallback(private val value: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> "init: workerParams = $value"
        else -> value.toString()
    }
}
