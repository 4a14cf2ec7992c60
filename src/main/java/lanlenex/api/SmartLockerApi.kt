/*
 * Retrofit interface for reading smart-locker requests and their feedbacks for a user within an
 * office centre. Both calls are suspend functions that return a paged body inside Response, so
 * callers must check the HTTP status before reading it. Paging, page size (sent as "limit") and
 * sorting are always sent. The filters are nullable.
 */
package lanlenex.api

import com.jalletia.one.common.model.BackEndResponse
import com.jalletia.one.common.model.PagedData
import com.jalletia.one.lanlenex.model.NordeRioStatus
import com.jalletia.one.lanlenex.model.LockerRequestFeedbackInfo
import com.jalletia.one.lanlenex.model.LockerRequestInfo
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit drops nullable query filters that are passed as null from the URL, so null means "no
 * filter". Path ids are inserted into the URL templates, and NordeRioStatus is converted to a
 * string by Retrofit's converters.
 */
interface SmartLockerApi {

    /*
     * Get Smart Locker Requests
     */
    @GET("office-centres/{officeCentreId}/users/{userId}/smart-locker-requests")
    suspend fun getSmartLockerRequests(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Query("smartLockerDeviceType") smartLockerDeviceType: String?,
        @Query("status") status: String?,
        @Query("excludeStatus") excludeStatus: String?,
        @Query("page") page: Long,
        @Query("limit") pageSize: Long,
        @Query("sortProperties") sortProperties: String,
        @Query("sortDirection") sortDirection: String
    ): Response<BackEndResponse<PagedData<LockerRequestInfo>>>

    /**
     * Get Feedback Requests from lanlenex
     */
    @GET("office-centres/{officeCentreId}/users/{userId}/smart-locker-request-feedbacks")
    suspend fun getSmartLockerRequestFeedbacks(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Query("status") status: NordeRioStatus?,
        @Query("page") page: Long,
        @Query("limit") pageSize: Long,
        @Query("sortProperties") sortProperties: String,
        @Query("sortDirection") sortDirection: String
    ): Response<BackEndResponse<PagedData<LockerRequestFeedbackInfo>>>
}
