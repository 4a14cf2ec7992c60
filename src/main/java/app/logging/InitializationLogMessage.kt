package app.logging

/** Log message about initialization data; [kind] 2 is data about to be stored. */
class InitializationLogMessage(private val data: Any?, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        2 -> "storeInitialization: data = $data"
        else -> "initialization = $data"
    }
}
