package app.logging3

import retrofit2.Response

/** Log message: the tenant link and the user refresh both succeeded. */
class SyncSession(private val response: Response<*>) : () -> Any {
    override fun invoke(): Any = "verifyTenantId: linked, response = $response"
}
