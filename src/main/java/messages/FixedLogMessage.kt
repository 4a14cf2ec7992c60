package messages

/** Deferred fixed info line; [kind] 1 is the start screen being shown. */
class FixedLogMessage(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> "showInfo: showing the start screen"
        else -> "info"
    }
}
