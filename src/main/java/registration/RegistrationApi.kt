/*
 * Declares registration and user profile endpoints for Retrofit as suspend functions, so each call
 * must be made from a coroutine. Every method returns a Retrofit Response wrapping a
 * BackEndResponse, so callers check the HTTP status before reading the body. Each {name} path
 * segment is filled from the matching @Path argument.
 */
package registration

import com.jalletia.one.common.model.BackEndResponse
import com.jalletia.one.profile.model.AccountInfo
import com.jalletia.one.profile.model.LandlordInfo
import com.jalletia.one.profile.model.LandlordOtpRequest
import com.jalletia.one.profile.model.LandlordOtpResponse
import com.jalletia.one.profile.model.LandlordSignUpRequest
import com.jalletia.one.profile.model.LinkTenantRequest
import com.jalletia.one.profile.model.TenantVerificationRequest
import com.jalletia.one.profile.model.UserProfile
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Handles Registration related API calling.
 */
interface RegistrationApi {
    /**
     * Validating the OTP yields a list of AccountInfo entries.
     */
    @PUT("users/registration/validate-otp")
    suspend fun validateOtp(@Body otpRequest: LandlordOtpRequest): Response<BackEndResponse<List<AccountInfo>>>

    @PUT("users/registration/trigger-otp")
    suspend fun triggerLandlordOtp(@Body otpRequest: LandlordOtpRequest): Response<BackEndResponse<LandlordOtpResponse>>

    /**
     * The parameter named uniqueHash is the whole TenantVerificationRequest body; success carries
     * no payload, hence Unit.
     */
    @PUT("users/registration/tenant-verification")
    suspend fun verifyTenant(@Body uniqueHash: TenantVerificationRequest): Response<BackEndResponse<Unit>>

    @PUT("users/registration/tenant-id-verification")
    suspend fun verifyTenantId(@Body request: LinkTenantRequest): Response<BackEndResponse<Unit>>

    @PUT("users/registration/sign-up")
    suspend fun signUpLandlord(@Body request: LandlordSignUpRequest): Response<BackEndResponse<LandlordInfo>>

    /**
     * The Long timestamp is written into the path as decimal text.
     */
    @GET("mobile/auth/info/{timestamp}")
    suspend fun getAuthInfo(@Path("timestamp") timestamp: Long): Response<BackEndResponse<UserProfile>>

    @GET("users/registration/sign-up-tenant-list")
    suspend fun getSignUpTenantList(): Response<BackEndResponse<List<AccountInfo>>>

    @GET("users/tenant-list")
    suspend fun getTenantList(): Response<BackEndResponse<List<AccountInfo>>>

    @GET("mobile/office-centres/{officeCentreId}/users/{userId}")
    suspend fun getOfficeCentreUser(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long
    ): Response<BackEndResponse<UserProfile>>

    /**
     * Same path as getOfficeCentreUser: GET reads the user, while this PUT sends the full
     * UserProfile as the body and returns the resulting profile.
     */
    @PUT("mobile/office-centres/{officeCentreId}/users/{userId}")
    suspend fun updateOfficeCentreUser(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Body profile: UserProfile
    ): Response<BackEndResponse<UserProfile>>
}
