package app.login2

/** Deferred log text for a value of the re-login screen; [kind] 0 is the time since the last failed login. */
class ItemClickEvent(private val value: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> "onResume: Time elapsed: $value"
        else -> value.toString()
    }
}
