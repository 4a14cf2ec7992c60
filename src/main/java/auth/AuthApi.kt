/*
 * Declares the Retrofit calls for login, password reset and change, logout, account deletion
 * request and cancellation, account switching and push registration token updates. Every call
 * suspends and returns a Retrofit Response wrapping a BackEndResponse, so callers check the HTTP
 * status first and then read the payload.
 */
package auth

import com.jalletia.one.auth.model.AccountDeletionRequest
import com.jalletia.one.auth.model.AuthenticationResponse
import com.jalletia.one.auth.model.ChangePasswordRequest
import com.jalletia.one.auth.model.LoginRequest
import com.jalletia.one.auth.model.RefreshTokenRequest
import com.jalletia.one.auth.model.RegistrationToken
import com.jalletia.one.auth.model.ResetPasswordRequest
import com.jalletia.one.auth.model.SwitchAccountRequest
import com.jalletia.one.common.model.BackEndResponse

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.HTTP
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.POST

import retrofit2.Response

interface AuthApi {
    
    /**
     * Retrofit leaves out a header whose value is null, so with the default null no Auth-Provider
     * header is sent.
     */
    @POST("mobile/auth/login")
    suspend fun login(
        @Body credentials: LoginRequest,
        @Header("Auth-Provider") authProvider: String? = null
    ): Response<BackEndResponse<AuthenticationResponse>>
    
    @POST("mobile/auth/forgot-password")
    suspend fun forgotPassword(@Body email: ResetPasswordRequest): Response<BackEndResponse<String>>
    
    /**
     * Unlike the mobile/auth calls, this path is under the office centre, and both ids are put
     * into the URL.
     */
    @PUT("office-centres/{officeCentreId}/users/{userId}/change-password")
    suspend fun changePassword(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Body changePasswordRequest: ChangePasswordRequest
    ): Response<BackEndResponse<Unit>>
    
    @HTTP(method = "DELETE", path = "mobile/auth/logout", hasBody = true)
    suspend fun logout(@Body refreshToken: RefreshTokenRequest): Response<BackEndResponse<Unit>>
    
    @HTTP(method = "DELETE", path = "mobile/auth/request-deletion", hasBody = true)
    suspend fun requestDeletion(
        @Body request: AccountDeletionRequest
    ): Response<BackEndResponse<Unit>>
    
    @PUT("mobile/auth/cancel-deletion")
    suspend fun cancelDeletion(): Response<BackEndResponse<Unit>>
    
    @PUT("mobile/auth/switch-account")
    suspend fun switchAccount(@Body request: SwitchAccountRequest): Response<BackEndResponse<Unit>>
    
    @POST("mobile/auth/registration-token-update")
    suspend fun updateRegistrationToken(@Body token: RegistrationToken): Response<BackEndResponse<Unit>>
}
