/*
 * Requests an OTP for the given phone number through the repository. It reports progress in the
 * LiveData: loading with no data, then the response converted by ResponseUtils.
 */
package app.userprofile.tasks

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import app.log.ResponseUtils
import com.jalletia.common.model.Resource
import com.jalletia.one.profile.model.LandlordOtpResponse
import com.jalletia.one.profile.viewmodel.UserProfileViewModel

class LandlordOtpTask(
    private val result: MutableLiveData<Resource<LandlordOtpResponse>>,
    private val viewModel: UserProfileViewModel,
    private val phone: String
) {
    suspend fun execute() {
        // Set before the call so observers see loading while it runs.
        result.value = Resource.loading(null)
        ApiResponseHandler.executeAndHandle(result, null) {
            result.value = ResponseUtils.toResource(viewModel.repository.sendOtp(phone))
        }
    }
}
