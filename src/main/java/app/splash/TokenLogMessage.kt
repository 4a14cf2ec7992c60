package app.splash

/**
 * Deferred log lines of the push-token fetch and of the status bar inset of a [ContentActivity];
 * [kind] picks the line and [value] is the subject it prints.
 */
class TokenLogMessage(private val value: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> "fetchRegistrationToken: failed to read the stored fake token"
        2 -> "fetchRegistrationToken: failed to store the fake token"
        3 -> "$value: token fetch successful"
        4 -> "$value: token fetch failed"
        5 -> "$value: Fetching FCM registration token failed, using the fake token"
        7 -> "onApplyWindowInsets: statusBarHeight = $value"
        else -> value.toString()
    }
}
