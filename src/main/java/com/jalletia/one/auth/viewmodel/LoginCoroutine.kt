/*
 * Runs one login attempt for AuthViewModel. Invoking an instance sets a loading value on the given
 * LiveData, builds a LoginRequest from the constructor values and sends it through the view
 * model's repository inside ApiResponseHandler.executeAndHandle, then sets a success or error
 * Resource. It uses the view model's repository and logger. It assigns LiveData.value directly, so
 * invoke must run on the main thread, as AuthViewModel's main-dispatcher launches do.
 */
package com.jalletia.one.auth.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jalletia.common.model.Resource
import com.jalletia.one.auth.model.AuthenticationResponse
import com.jalletia.one.auth.model.DeviceInfo
import com.jalletia.one.auth.model.LoginRequest
import app.log.ApiResponseHandler

/**
 * Posts a loading state, performs the login request and publishes the result to [resultLiveData].
 */
class LoginCoroutine(
    private val resultLiveData: MutableLiveData<Resource<AuthenticationResponse>>,
    private val username: String,
    private val password: String,
    private val deviceInfo: DeviceInfo?,
    private val clientId: String?,
    private val registrationToken: String?,
    private val provider: AuthViewModel.AuthProvider,
    private val viewModel: AuthViewModel,
    private val thirdPartyAccessToken: String? = null,
    private val tenantId: String? = null
) {
    suspend operator fun invoke() {
        // Observers see loading before the request starts, so a screen can show progress while the
        // repository call suspends.
        resultLiveData.value = Resource.loading(null)

        // username fills both email and username.
        val request = LoginRequest(
            emailAddress = username,
            username = username,
            password = password,
            clientId = clientId ?: "",
            deviceInfo = deviceInfo ?: DeviceInfo(),
            thirdPartyAccessToken = thirdPartyAccessToken,
            thirdPartyTenantId = tenantId,
            authProvider = provider.name
        )

        ApiResponseHandler.executeAndHandle(resultLiveData, null) {
            val response = viewModel.repository.login(request, provider.name)
            viewModel.lazyHosts.debug { response }
            // A result counts as success only when the HTTP status is successful and the body says
            // success. A 2xx reply with a null body or success false takes the same error path as
            // a non-2xx reply.
            val resource = if (response.isSuccessful) {
                val body = response.body()
                if (body != null && body.success) {
                    Resource.success<AuthenticationResponse>(body.data)
                } else {
                    val error = ApiResponseHandler.extractError(response)
                    Resource.error<AuthenticationResponse>(
                        error.second,
                        error.first,
                        null
                    )
                }
            } else {
                val error = ApiResponseHandler.extractError(response)
                Resource.error<AuthenticationResponse>(
                    error.second,
                    error.first,
                    null
                )
            }
            // The single final value for this attempt.
            resultLiveData.value = resource
        }
    }
}
