/*
 * Links a tenant in two steps: it first publishes a loading state to the LiveData, then runs the
 * repository's tenant verification inside ApiResponseHandler and publishes the converted Resource.
 * execute assigns LiveData.value directly, so it must run on the main thread.
 */
package app.userprofile.tasks

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import app.log.ResponseUtils
import com.jalletia.common.model.Resource
import com.jalletia.one.profile.model.LinkTenantRequest
import com.jalletia.one.profile.viewmodel.UserProfileViewModel

/** Links a tenant with the given request */
internal class LinkTenantTask(
    private val liveData: MutableLiveData<Resource<Unit>>,
    private val viewModel: UserProfileViewModel,
    private val request: LinkTenantRequest
) {
    suspend fun execute() {
        // The loading state has no data, because linking yields Unit.
        val loadingResource = Resource.loading(null as Unit?)
        liveData.value = loadingResource

        ApiResponseHandler.executeAndHandle(liveData, null as Unit?) {
            val result = viewModel.repository.verifyTenantId(request)
            val destination = ResponseUtils.toResource(result)
            liveData.value = destination
        }
    }
}
