package app.ui

/**
 * Log line for a locker-request cache row built from a fetched request (kind 1, the kind its
 * caller uses); other kinds print the value as it is.
 */
class ConnectionRefreshAction(private val value: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> "toLockerRequestInfoDbEntity: entity = $value"
        else -> value.toString()
    }
}
