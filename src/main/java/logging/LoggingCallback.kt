package logging

/** Log line of the offline-QR replenishment worker when a run starts (kind 1, the kind used). */
class LoggingCallback(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> "doWork: replenishing offline QR codes..."
        else -> Unit
    }
}
