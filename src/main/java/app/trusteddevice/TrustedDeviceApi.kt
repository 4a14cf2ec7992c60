/*
 * Retrofit endpoint that posts a trusted-device authentication code to mobile/auth/validate-code
 * and returns the wrapped AuthenticationResponse.
 */
package app.trusteddevice

import com.jalletia.one.auth.model.AuthenticationResponse
import com.jalletia.one.common.model.BackEndResponse
import com.jalletia.one.trusteddevice.model.TrustedDeviceAuthenticationCodeRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface TrustedDeviceApi {
    /**
     * A suspend function, so it must be called from a coroutine. The declared result is a nullable
     * Response.
     */
    @POST("mobile/auth/validate-code")
    suspend fun validateCode(
        @Body authenticationCode: TrustedDeviceAuthenticationCodeRequest,
    ): Response<BackEndResponse<AuthenticationResponse>>?
}
