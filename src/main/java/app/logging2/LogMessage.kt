package app.logging2

/** Deferred line of the in-app update; [kind] 1 is the start of a flexible update. */
class LogMessage(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> "startUpdate: flexible update"
        else -> "update"
    }
}
