package app.logging3

/** Log message: the user could not be fetched again after a tenant link, with the server's [message]. */
class ApiResult(private val message: String) : () -> Any {
    override fun invoke(): Any = "verifyTenantId: fetchCurrentUser failed: $message"
}
