/*
 * Calls the repository's signIn and posts loading, then that response converted by
 * ResponseUtils.toResource, to the LiveData.
 */
package app.auth.jobs

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import app.log.ResponseUtils
import com.jalletia.common.model.Resource
import com.jalletia.one.auth.viewmodel.AuthViewModel

class SendCodeCoroutine(
    private val liveData: MutableLiveData<Resource<Unit>>,
    private val viewModel: AuthViewModel
) {

    suspend fun execute() {
        // Loading is posted before the call, so observers see it while signIn suspends.
        liveData.value = Resource.loading(null)
        ApiResponseHandler.executeAndHandle(liveData, null) {
            val response = viewModel.repository.signIn()

            liveData.value = ResponseUtils.toResource(response)
        }
    }

}
