package app.logging

/** Log message about a realtime database path; [kind] 1 is the lift info path. */
class RtdbPathLogMessage(private val path: String, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        1 -> "observeLiftInfo: path = $path"
        else -> "path = $path"
    }
}
