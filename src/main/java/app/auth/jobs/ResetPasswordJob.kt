/*
 * Builds a password-reset request from one entered string and sends it through the view model's
 * repository. It publishes a loading state on the LiveData, then the repository's String result.
 */
package app.auth.jobs

import androidx.lifecycle.MutableLiveData
import app.log.executeAndHandle
import app.log.toResource
import com.jalletia.common.model.Resource
import com.jalletia.one.auth.model.ResetPasswordRequest
import com.jalletia.one.auth.viewmodel.AuthViewModel

class ResetPasswordJob(
    private val liveData: MutableLiveData<Resource<String>>,
    private val viewModel: AuthViewModel,
    private val password: String
) {

    suspend fun execute() {
        liveData.value = Resource.loading(null)
        executeAndHandle(liveData, null) {
            // The entered e-mail address fills both fields.
            val request = ResetPasswordRequest(
                emailAddress = password,
                username = password
            )

            // The repository result is converted with toResource and replaces the loading state
            // set above.
            liveData.value = viewModel.repository.resetPassword(request).toResource()
        }
    }

}
