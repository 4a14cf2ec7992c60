package initdata

/** Deferred log line of the initialization data load; [kind] 1 is the loading state. */
class InitLogMessage(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> "getInitializationData: loading..."
        else -> "getInitializationData"
    }
}
