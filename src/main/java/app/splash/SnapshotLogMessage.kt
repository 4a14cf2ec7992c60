package app.splash

/** Log message about a realtime database snapshot; [kind] 1 is a lift info snapshot. */
class SnapshotLogMessage(private val snapshot: Any?, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        1 -> "observeLiftInfo: snapshot = $snapshot"
        else -> "snapshot = $snapshot"
    }
}
