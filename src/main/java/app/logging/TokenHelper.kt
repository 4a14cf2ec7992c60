package app.logging

/** Log message; [kind] 1 tells that the realtime database is being opened. */
class TokenHelper(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        1 -> "observeLiftInfo: opening the realtime database"
        else -> "realtime database"
    }
}
