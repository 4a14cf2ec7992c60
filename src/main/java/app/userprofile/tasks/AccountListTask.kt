/*
 * Verifies an OTP request through the view model's repository. It publishes a loading state first,
 * then the response converted to a resource holding an account list.
 */
package app.userprofile.tasks

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import app.log.ResponseUtils
import com.jalletia.common.model.Resource
import com.jalletia.one.profile.model.AccountInfo
import com.jalletia.one.profile.model.LandlordOtpRequest
import com.jalletia.one.profile.viewmodel.UserProfileViewModel

class AccountListTask(
    private val result: MutableLiveData<Resource<List<AccountInfo>>>,
    private val viewModel: UserProfileViewModel,
    private val request: LandlordOtpRequest
) {
    /**
     * Sets LiveData.value directly, so this must run on the main thread.
     */
    suspend fun execute() {
        result.value = Resource.loading(null)
        ApiResponseHandler.executeAndHandle(result, null) {
            result.value = ResponseUtils.toResource(viewModel.repository.verifyOtp(request))
        }
    }
}
