package app.logging2

/** Lazy log line of the push-token fetch result. */
class TokenLogFunction(private val isSuccess: Boolean) : () -> Any? {
    override fun invoke(): Any? = "fetchRegistrationToken: isSuccessful = $isSuccess"
}
