/*
 * Declares one Retrofit call that sends a refresh token and gets back a new
 * AuthenticationResponse, kept apart from the other auth calls in its own interface.
 */
package auth

import com.jalletia.one.auth.model.AuthenticationResponse
import com.jalletia.one.auth.model.RefreshTokenRequest
import com.jalletia.one.common.model.BackEndResponse

import retrofit2.http.Body
import retrofit2.http.POST

import retrofit2.Response

/**
 * a separate interface dedicated only to refreshing the token
 */
interface RefreshTokenApi {
    
    @POST("mobile/auth/refresh-token")
    suspend fun refreshToken(@Body refreshToken: RefreshTokenRequest): Response<BackEndResponse<AuthenticationResponse>>
    
}
