package app.auth2

import app.collections.UiState
import com.jalletia.one.auth.model.ApiHost
import com.jalletia.one.auth.model.AuthenticationResponse
import com.jalletia.one.auth.model.ChangePasswordRequest
import com.jalletia.one.auth.model.DeviceInfo
import com.jalletia.one.auth.model.LoginRequest
import com.jalletia.one.auth.model.RegistrationToken
import com.jalletia.one.auth.model.ResetPasswordRequest
import com.jalletia.one.auth.model.SwitchAccountRequest
import com.jalletia.one.common.model.BackEndResponse
import retrofit2.Response

/**
 * Repository for authentication operations
 */
interface AuthRepository {
    /**
     * Network calls return the raw Retrofit response, so callers check the HTTP status and the
     * envelope's success flag themselves.
     */
    suspend fun signIn(): Response<BackEndResponse<Unit>>
    suspend fun login(request: LoginRequest, type: String?): Response<BackEndResponse<AuthenticationResponse>>
    suspend fun resetPassword(request: ResetPasswordRequest): Response<BackEndResponse<String>>
    suspend fun changePassword(request: ChangePasswordRequest): Response<BackEndResponse<Unit>>
    suspend fun requestPasswordReset(email: String): Response<BackEndResponse<Unit>>
    suspend fun logout(): Response<BackEndResponse<Unit>>
    /** Refreshes the tokens and returns the HTTP status code of the refresh call, or -1. */
    suspend fun refreshAccessToken(): Int
    suspend fun fetchCurrentUser(): Response<BackEndResponse<AuthenticationResponse>>
    suspend fun registerDevice(token: RegistrationToken): Response<BackEndResponse<Unit>>
    suspend fun switchAccount(request: SwitchAccountRequest): Response<BackEndResponse<Unit>>
    /** The backend hosts a custom build may pick from. */
    suspend fun getApiHosts(): UiState<List<ApiHost>>
    fun getAccessToken(): String?
    fun getOfficeCentreUuid(): String?
    fun getUserId(): String?
    fun getDeviceId(): String?
    /** The password stored at the last successful sign-in, for saving app-lock credentials. */
    fun getDeviceName(): String?
    fun getUserUuid(): String?
    fun getUsername(): String?
    fun saveUsername(username: String?)
    /**
     * Last login time is held as a Long, so callers must agree on its unit; none is fixed here.
     */
    fun getLastLoginTime(): Long
    fun setLastLoginTime(time: Long)
    /**
     * Token expiry is a Long with no unit fixed here; read it with the same unit used by
     * setTokenExpiry.
     */
    fun getTokenExpiry(): Long
    fun setTokenExpiry(expiry: Long)
    fun isLoggedIn(): Boolean
    fun isGuest(): Boolean
    fun isRemembered(): Boolean
    /**
     * After clearing, the token, user and session getters may return null, since they are declared
     * nullable.
     */
    fun clearSession()
    /**
     * Returns a String for the given password; what the result is depends on the implementation.
     */
    fun hashPassword(password: String): String
    fun createDeviceInfo(deviceId: String, deviceName: String, appVersion: String): DeviceInfo
    suspend fun parseAuthResponse(response: Response<*>)

}
