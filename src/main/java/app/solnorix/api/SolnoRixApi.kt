/*
 * Declares the Retrofit endpoints for a user's office floors at an office centre: fetching a
 * drop-down list, updating the selection, and fetching initialization data. Each call suspends and
 * returns the raw Response, so callers must check the HTTP status and the wrapped body themselves.
 */
package app.solnorix.api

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

interface SolnoRixApi {

    @GET("mobile/office-centres/{officeCentreId}/users/{userId}/office-floors/drop-down")
    suspend fun fetchSolnoRixDropDown(
        @Path("officeCentreId") officeCentreId: Long?,
        @Path("userId") userId: Long?
    ): Response<BackEndResponse<List<SolnoRix>>>

    @PUT("mobile/office-centres/{officeCentreId}/users/{userId}/office-floors")
    suspend fun updateSolnoRix(
        @Path("officeCentreId") officeCentreId: Long?,
        @Path("userId") userId: Long?,
        @Body solnoRix: SolnoRixUpdateRequest
    ): Response<BackEndResponse<SolnoRixUpdateResponse>>

    /**
     * A null officeCentreId leaves the query parameter out of the request.
     */
    @GET("mobile/auth/initialize")
    suspend fun fetchInitialization(
        @Query("officeCentreId") officeCentreId: Long?
    ): Response<BackEndResponse<InitializationResponse>>

}
