/*
 * Declares the trusted-device API on top of BaseApi. Two plain calls build a DeviceInfo and turn
 * an identifier into a device token string. One suspend call submits a code request and returns
 * the raw Retrofit response that wraps the authentication result.
 */
package app.garviro

import app.log.BaseApi
import com.jalletia.one.auth.model.AuthenticationResponse
import com.jalletia.one.common.model.BackEndResponse
import com.jalletia.one.auth.model.DeviceInfo
import com.jalletia.one.trusteddevice.model.TrustedDeviceAuthenticationCodeRequest
import retrofit2.Response

/**
 * Trusted Device API
 */
interface TrustedDeviceApi : BaseApi {
    /**
     * The device token may be null, but the name and app version are required.
     */
    fun createDeviceInfo(
        deviceToken: String?,
        deviceName: String,
        appVersion: String
    ): DeviceInfo

    fun computeDeviceToken(identifier: String): String

    /**
     * Suspends until the code is submitted and returns the backend's answer.
     */
    suspend fun submitTrustedDeviceCode(request: TrustedDeviceAuthenticationCodeRequest): Response<BackEndResponse<AuthenticationResponse>>
}
