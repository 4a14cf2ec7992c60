package valrefen.api

import com.jalletia.one.common.model.BackEndResponse
import com.jalletia.one.mobileaccess.model.HidInvitationCode
import km.f_2
import km.s_2
import retrofit2.Response

interface ValreFenApi {
    /**
     * Both path placeholders are filled from the annotated parameters, so the names in braces must
     * match the strings given below.
     */
    @f_2("office-centres/{officeCentreId}/hid-passes/invitation-code/users/{userId}")
    suspend fun fetchHidInvitationCode(
        @s_2("officeCentreId") officeCentreId: Long,
        @s_2("userId") userId: Long
    ): Response<BackEndResponse<HidInvitationCode>>
}
