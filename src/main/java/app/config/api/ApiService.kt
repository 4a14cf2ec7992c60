package app.config.api

import com.jalletia.one.common.model.BackEndResponse
import com.jalletia.one.config.model.InitializationResponse
import com.jalletia.one.config.model.SolnoRix
import com.jalletia.one.config.model.SolnoRixUpdateRequest
import com.jalletia.one.config.model.SolnoRixUpdateResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Start-up configuration calls: the initialization data of an office centre, and the user's
 * office floor. The office centre id travels as [lastLoginTime] and the user id as [tokenExpiry],
 * the names of the auth repository's getters that hold them.
 */
interface ApiService {

    /** A null [versionId] (office centre id) leaves the query parameter out: the current centre. */
    @GET("mobile/auth/initialize")
    suspend fun fetchInitialization(
        @Query("officeCentreId") versionId: Long?
    ): Response<BackEndResponse<InitializationResponse>>

    /** The floors the user may choose from. */
    @GET("mobile/office-centres/{officeCentreId}/users/{userId}/office-floors/drop-down")
    suspend fun fetchConfig(
        @Path("officeCentreId") lastLoginTime: Long?,
        @Path("userId") tokenExpiry: Long?
    ): Response<BackEndResponse<List<SolnoRix>>>

    @PUT("mobile/office-centres/{officeCentreId}/users/{userId}/office-floors")
    suspend fun updateSolnoRix(
        @Body updateSolnoRixRequest: SolnoRixUpdateRequest,
        @Path("officeCentreId") lastLoginTime: Long?,
        @Path("userId") tokenExpiry: Long?
    ): Response<BackEndResponse<SolnoRixUpdateResponse>>
}
