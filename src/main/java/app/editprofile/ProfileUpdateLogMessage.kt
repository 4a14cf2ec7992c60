package app.editprofile

/** Log message about a profile update; [kind] 1 is the profile being sent. */
class ProfileUpdateLogMessage(private val payload: Any?, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        1 -> "updateProfile: userProfile = $payload"
        else -> "updateProfile: $payload"
    }
}
