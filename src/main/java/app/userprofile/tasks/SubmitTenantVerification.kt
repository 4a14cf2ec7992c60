/*
 * Submits a tenant verification request and publishes its state into the given LiveData: it first
 * posts loading, then calls the repository inside ApiResponseHandler.executeAndHandle and stores
 * the response as converted by ResponseUtils.toResource.
 */
package app.userprofile.tasks

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import app.log.ResponseUtils
import com.jalletia.common.model.Resource
import com.jalletia.one.profile.model.TenantVerificationRequest
import com.jalletia.one.profile.viewmodel.UserProfileViewModel

internal class SubmitTenantVerification(
    private val liveData: MutableLiveData<Resource<Unit>>,
    private val viewModel: UserProfileViewModel,
    private val request: TenantVerificationRequest
) {
    suspend fun run() {
        // Set before the suspend call so observers see loading while the request is pending;
        // assigning value means this must run on the main thread.
        liveData.value = Resource.loading(null)
        ApiResponseHandler.executeAndHandle(liveData, null) {
            val response = viewModel.repository.verifyTenant(request)
            liveData.value = ResponseUtils.toResource(response)
        }
    }
}
