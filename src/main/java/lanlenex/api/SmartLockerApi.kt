package lanlenex.api

import com.jalletia.one.common.model.BackEndResponse
import com.jalletia.one.common.model.PagedData
import com.jalletia.one.lanlenex.model.NordeRioStatus
import com.jalletia.one.lanlenex.model.LockerRequestFeedbackInfo
import com.jalletia.one.lanlenex.model.LockerRequestInfo
import km.f_2
import km.s_2
import km.t_2
import retrofit2.Response

/**
 * Retrofit endpoints for smart locker requests and feedbacks. Both are paged through page and
 * limit and sorted through sortProperties and sortDirection. Null filter arguments are left out of
 * the query string, so no filter is applied for them. The Response wrapper exposes HTTP status and
 * errors without throwing on non-2xx codes.
 */
interface SmartLockerApi {

    /*
     * Get Smart Locker Requests
     */
    @f_2("office-centres/{officeCentreId}/users/{userId}/smart-locker-requests")
    suspend fun getSmartLockerRequests(
        @s_2("officeCentreId") officeCentreId: Long,
        @s_2("userId") userId: Long,
        @t_2("smartLockerDeviceType") smartLockerDeviceType: String?,
        @t_2("status") status: String?,
        @t_2("excludeStatus") excludeStatus: String?,
        @t_2("page") page: Long,
        @t_2("limit") pageSize: Long,
        @t_2("sortProperties") sortProperties: String,
        @t_2("sortDirection") sortDirection: String
    ): Response<BackEndResponse<PagedData<LockerRequestInfo>>>

    /**
     * Get Feedback Requests from lanlenex
     */
    @f_2("office-centres/{officeCentreId}/users/{userId}/smart-locker-request-feedbacks")
    suspend fun getSmartLockerRequestFeedbacks(
        @s_2("officeCentreId") officeCentreId: Long,
        @s_2("userId") userId: Long,
        @t_2("status") status: NordeRioStatus?,
        @t_2("page") page: Long,
        @t_2("limit") pageSize: Long,
        @t_2("sortProperties") sortProperties: String,
        @t_2("sortDirection") sortDirection: String
    ): Response<BackEndResponse<PagedData<LockerRequestFeedbackInfo>>>
}
