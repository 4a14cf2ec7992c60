package app.invitation

import retrofit2.Response

/** Log message about a failed tenant call; [kind] 2 is a failed tenant link. */
class InvitationAction(private val response: Response<*>, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        2 -> "verifyTenantId: failed, code = ${response.code()}, response = $response"
        else -> "tenant call failed: $response"
    }
}
