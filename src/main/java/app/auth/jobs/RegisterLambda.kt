/*
 * Registers a device for the given email and password and reports progress through the LiveData
 * result. Invocation first posts loading, then passes the result and a block to
 * ApiResponseHandler.executeAndHandle; the block calls the view model's repository.
 */
package app.auth.jobs

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import app.log.ResponseUtils
import com.jalletia.common.model.Resource
import com.jalletia.one.auth.model.RegistrationToken
import com.jalletia.one.auth.viewmodel.AuthViewModel

class RegisterLambda(
    private val result: MutableLiveData<Resource<Unit>>,
    private val viewModel: AuthViewModel,
    private val email: String,
    private val password: String
) {
    suspend operator fun invoke() {
        // Set before the request is handed over, so observers see loading first.
        result.value = Resource.loading(null)
        ApiResponseHandler.executeAndHandle(
            result,
            null,
            {
                val response = viewModel.repository.registerDevice(
                    RegistrationToken(
                        email, password
                    )
                )
                // The converted repository response replaces the loading value.
                result.value = ResponseUtils.toResource(response)
            }
        )
    }
}
