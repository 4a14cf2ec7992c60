package app.auth.jobs

import androidx.lifecycle.h0_2
import app.log.ApiResponseHandler
import app.log.ResponseUtils
import com.jalletia.common.model.Resource
import com.jalletia.one.auth.model.RegistrationToken
import com.jalletia.one.auth.viewmodel.AuthViewModel

class RegisterLambda(
    private val result: h0_2<Resource<Unit>>,
    private val viewModel: AuthViewModel,
    private val email: String,
    private val password: String
) {
    suspend operator fun invoke() {
        // Publishes loading before the call so observers see progress; the final resource replaces
        // it once the registration response returns.
        result.k(Resource.loading(null))
        ApiResponseHandler.executeAndHandle(
            liveDataResult = result,
            null,
            returnResult = {
                val response = viewModel.repository.registerDevice(
                    RegistrationToken(
                        email, password
                    )
                )
                result.k(ResponseUtils.toResource(response))
            }
        )
    }
}
