/*
 * Asks the view model's repository to send a password reset for the given e-mail, and reports
 * progress and then the outcome through the supplied LiveData.
 */
package app.auth.jobs

import androidx.lifecycle.MutableLiveData
import app.log.executeAndHandle
import app.log.toResource
import com.jalletia.common.model.Resource
import com.jalletia.one.auth.viewmodel.AuthViewModel

class EmailAuthRequestJob(
    private val liveData : MutableLiveData<Resource<Unit>>,
    private val viewModel : AuthViewModel,
    private val email : String
) {

    suspend fun execute() {
        // Set before the call so observers can show progress while the request runs.
        liveData.value = Resource.loading(null)
        executeAndHandle(liveData, null) {
            liveData.value = viewModel.repository.requestPasswordReset(email).toResource()
        }
    }
}
