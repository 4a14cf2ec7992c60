/*
 * Fetches an invitation code from the view model's repository and publishes the outcome to a
 * LiveData as a Resource. A loading state is posted first. The fetch then runs inside
 * ApiResponseHandler.executeAndHandle, and ResponseUtils turns the Retrofit response into the
 * final Resource.
 */
package app.keys

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import app.log.ResponseUtils
import com.jalletia.common.model.Resource
import com.jalletia.one.mobileaccess.model.HidInvitationCode
import com.jalletia.one.mobileaccess.viewmodel.MobileAccessViewModel
import com.jalletia.one.common.model.BackEndResponse
import retrofit2.Response

class InvitationRequest(
    private val liveData: MutableLiveData<Resource<HidInvitationCode>>,
    private val viewModel: MobileAccessViewModel
) {
    suspend fun invoke() {
        liveData.postValue(Resource.loading(null))
        ApiResponseHandler.executeAndHandle(liveData, null) {
            @Suppress("UNCHECKED_CAST")
            val apiResponse = viewModel.repository.fetch() as Response<BackEndResponse<HidInvitationCode>>
            liveData.postValue(ResponseUtils.toResource(apiResponse))
        }
    }
}
