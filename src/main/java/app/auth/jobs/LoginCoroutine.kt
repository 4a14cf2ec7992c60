/*
 * Logs in by sending the e-mail, password, device token and device info to the repository. It
 * posts loading first, runs the call inside ApiResponseHandler.executeAndHandle, and then maps the
 * response onto the LiveData as success with its data or as an error.
 */
package app.auth.jobs

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import com.jalletia.common.model.Resource
import com.jalletia.one.auth.model.AuthenticationResponse
import com.jalletia.one.auth.model.DeviceInfo
import com.jalletia.one.auth.model.LoginRequest
import com.jalletia.one.auth.viewmodel.AuthViewModel

class LoginCoroutine(
    private val liveData: MutableLiveData<Resource<AuthenticationResponse>>,
    private val email: String,
    private val password: String,
    private val deviceToken: String,
    private val deviceInfo: DeviceInfo,
    private val viewModel: AuthViewModel
) {
    suspend fun execute(){
        liveData.value = Resource.loading(null)

        // The e-mail doubles as the user name.
        val payload = LoginRequest(
            emailAddress = email,
            username = email,
            password = password,
            clientId = deviceToken,
            deviceInfo = deviceInfo,
        )

        ApiResponseHandler.executeAndHandle(liveData, null){

            val response = viewModel.repository.login(payload, null)

            viewModel.lazyHosts.debug(ResponseLogMessage(0, response))
            // Success needs an HTTP success and a body whose success flag is true. For example, a
            // 200 reply whose body has success false still becomes Resource.error with the code
            // and message from extractError, and so does a missing body.
            liveData.value = if (response.isSuccessful) {
                if (response.body()?.success == true) {
                    Resource.success(response.body()?.data)
                } else {
                    val (code, msg) = ApiResponseHandler.extractError(response)
                    Resource.error(msg, code, null)
                }
            } else {
                val (code, msg) = ApiResponseHandler.extractError(response)
                Resource.error(msg, code, null)
            }
        }
    }

}
