package app.splash

/**
 * Log message supplier with no captured state; [kind] picks the text (0 the splash info line,
 * 4 a failed Microsoft sign-in, any other value a generic action line).
 */
class ActionFactory(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> "showInfo"
        4 -> "Microsoft authentication failed"
        else -> "action"
    }
}
