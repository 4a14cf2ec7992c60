/*
 * Runs a trusted-device sign-in as a coroutine body. AuthenticateTask ignores its scope and
 * forwards its fields to authenticate, which posts a loading state, computes a device token for
 * the user, builds a TrustedDeviceAuthenticationCodeRequest from it and posts the submitted
 * response as a Resource. Every write goes through MutableLiveData.value, whose setter must be
 * called on the main thread.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import app.log.executeAndHandle
import app.log.toResource
import com.jalletia.common.model.Resource
import com.jalletia.one.auth.model.AuthenticationResponse
import com.jalletia.one.trusteddevice.model.TrustedDeviceAuthenticationCodeRequest
import com.jalletia.one.trusteddevice.viewmodel.TrustedDeviceViewModel
import kotlinx.coroutines.CoroutineScope

private suspend fun authenticate(
    result: MutableLiveData<Resource<AuthenticationResponse>>,
    viewModel: TrustedDeviceViewModel,
    userId: String,
    deviceName: String,
    deviceKey: String,
) {
    // Loading is posted before any repository call, so observers see it while the token is
    // computed.
    result.value = Resource.loading(null)

    // The token work and the submit run inside executeAndHandle, which is also given result; the
    // answer is written only after the submit call returns.
    executeAndHandle(result, null) {
        val token = viewModel.repository.computeDeviceToken(
            userId
        )

        val request = TrustedDeviceAuthenticationCodeRequest(
            userId,
            userId,
            token,
            deviceName,
            deviceKey,
        )

        result.value = viewModel.repository.submitTrustedDeviceCode(
            request
        ).toResource()
    }
}

/**
 * The coroutine body of TrustedDeviceViewModel.authenticate: sends the code the user entered and
 * posts the sign-in result to [result].
 */
class AuthenticateTask(
    private val result: MutableLiveData<Resource<AuthenticationResponse>>,
    private val viewModel: TrustedDeviceViewModel,
    private val username: String,
    private val code: String,
    private val registrationToken: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Arguments are positional: username becomes userId, code becomes deviceName and
        // registrationToken becomes deviceKey.
        authenticate(result, viewModel, username, code, registrationToken)
    }
}
