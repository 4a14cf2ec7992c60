package app.ui

/**
 * Debug log line naming the object a step ran on (written by P14 for the owner P03, from its two
 * callers, which both pass kind 1).
 */
class DebugLogSupplier(val payload: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> "${payload?.javaClass?.simpleName}: done, $payload"
        else -> payload.toString()
    }
}
