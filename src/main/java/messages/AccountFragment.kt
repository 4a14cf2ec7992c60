package messages

/**
 * Log line of the offline-QR replenishment worker naming the worker it was built for (kind 1,
 * the kind its caller uses); other kinds print the value as it is.
 */
class AccountFragment(private val value: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> "init: worker = $value"
        else -> value.toString()
    }
}
