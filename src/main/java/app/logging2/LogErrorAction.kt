package app.logging2

/** Deferred error line of the in-app update; [kind] 1 is a failed update check. */
class LogErrorAction(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> "checkForUpdate: the update check failed"
        else -> "error"
    }
}
