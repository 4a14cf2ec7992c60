package app.logging

/** Kind 1: the booking details screen pauses and stops following its devices. */
class PauseLogMessage(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> "onPause: cancelling device and refresh jobs"
        else -> "onPause"
    }
}
