/*
 * Fetches the current user through the view model's repository and publishes the outcome to a
 * LiveData, setting a loading state before the call.
 */
package app.auth.jobs

import androidx.lifecycle.MutableLiveData
import app.log.executeAndHandle
import app.log.toResource
import com.jalletia.common.model.Resource
import com.jalletia.one.auth.model.AuthenticationResponse
import com.jalletia.one.auth.viewmodel.AuthViewModel

class AuthenticationRequestJob(
    private val liveData : MutableLiveData<Resource<AuthenticationResponse>>,
    private val viewModel: AuthViewModel
) {

    /**
     * Call from a coroutine on the main thread, because LiveData.value may only be assigned there.
     */
    suspend fun execute() {
        liveData.value = Resource.loading(null)
        executeAndHandle(liveData, null) {
            liveData.value = viewModel.repository.fetchCurrentUser().toResource()
        }
    }

}
