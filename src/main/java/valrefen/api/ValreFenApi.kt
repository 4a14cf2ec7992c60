/*
 * Retrofit interface with one suspending GET that fetches a user's HID invitation code for an
 * office centre. Both ids fill the path placeholders, and the raw HTTP Response is returned.
 */
package valrefen.api

import com.jalletia.one.common.model.BackEndResponse
import com.jalletia.one.mobileaccess.model.HidInvitationCode
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface ValreFenApi {
    @GET("office-centres/{officeCentreId}/hid-passes/invitation-code/users/{userId}")
    suspend fun fetchHidInvitationCode(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long
    ): Response<BackEndResponse<HidInvitationCode>>
}
