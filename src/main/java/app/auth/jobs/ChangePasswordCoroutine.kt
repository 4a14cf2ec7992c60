/*
 * Changes the password with the given request. It posts loading to the caller's LiveData, then
 * posts the repository response converted by ResponseUtils.toResource.
 */
package app.auth.jobs

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import app.log.ResponseUtils
import com.jalletia.common.model.Resource
import com.jalletia.one.auth.model.ChangePasswordRequest
import com.jalletia.one.auth.viewmodel.AuthViewModel

class ChangePasswordCoroutine(
    private val liveData: MutableLiveData<Resource<Unit>>,
    private val viewModel: AuthViewModel,
    private val request: ChangePasswordRequest
) {
    suspend fun execute() {

        liveData.value = Resource.loading(null)
        // The repository call and the posting of its result run inside
        // ApiResponseHandler.executeAndHandle, which receives this liveData and null.
        ApiResponseHandler.executeAndHandle(liveData, null) {

            val response = viewModel.repository.changePassword(request)

            liveData.value = ResponseUtils.toResource(response)
        }

    }

}
