package app.auth2

import com.jalletia.one.auth.model.ChangePasswordRequest
import com.jalletia.one.auth.model.DeviceInfo
import com.jalletia.one.auth.model.LoginRequest
import com.jalletia.one.auth.model.RegistrationToken
import com.jalletia.one.auth.model.ResetPasswordRequest
import com.jalletia.one.auth.model.SwitchAccountRequest
import retrofit2.Response

/**
 * Repository for authentication operations
 */
interface AuthRepository {
    /**
     * Network calls return Any?, so callers must check the result type themselves before use.
     */
    suspend fun signIn(): Any?
    suspend fun login(request: LoginRequest, type: String?): Any?
    suspend fun resetPassword(request: ResetPasswordRequest): Any?
    suspend fun changePassword(request: ChangePasswordRequest): Any?
    suspend fun requestPasswordReset(email: String): Any?
    suspend fun logout(): Any?
    suspend fun refreshAccessToken(): Any?
    suspend fun fetchProfile(): Any?
    suspend fun sendRegistrationToken(token: RegistrationToken): Any?
    suspend fun switchAccount(request: SwitchAccountRequest): Any?
    fun getAccessToken(): String?
    fun getRefreshToken(): String?
    fun getUserId(): String?
    fun getDeviceId(): String?
    fun getDeviceName(): String?
    fun getSessionId(): String?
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
    suspend fun parseAuthResponse(response: Response<*>): Any?

}
