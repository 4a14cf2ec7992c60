package app.keys

import androidx.lifecycle.h0_2
import app.log.ApiResponseHandler
import app.log.ResponseUtils
import com.jalletia.common.model.Resource
import com.jalletia.one.mobileaccess.model.HidInvitationCode
import com.jalletia.one.mobileaccess.viewmodel.MobileAccessViewModel

class InvitationRequest(
    private val liveData: h0_2<Resource<HidInvitationCode>>,
    private val viewModel: MobileAccessViewModel
) {
    /**
     * Observers see loading first, then the result; a failure is posted to the same liveData
     * through the handler.
     */
    suspend fun invoke() {
        liveData.k(Resource.loading(null))
        ApiResponseHandler.executeAndHandle(liveData, null) {
            val apiResponse = viewModel.repository.invitation()
            // The raw API response becomes a Resource, so success and failure come from the
            // response itself.
            liveData.k(ResponseUtils.toResource(apiResponse))
        }
    }
}
