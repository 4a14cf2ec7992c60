/*
 * Submits a landlord sign-up through the view model's repository, publishing a loading state and
 * then the converted response holding the landlord info.
 */
package app.userprofile.tasks

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import app.log.ResponseUtils
import com.jalletia.common.model.Resource
import com.jalletia.one.profile.model.LandlordInfo
import com.jalletia.one.profile.model.LandlordSignUpRequest
import com.jalletia.one.profile.viewmodel.UserProfileViewModel

class LandlordSignUpTask(
    private val result: MutableLiveData<Resource<LandlordInfo>>,
    private val viewModel: UserProfileViewModel,
    private val request: LandlordSignUpRequest
) {
    suspend fun execute() {
        result.value = Resource.loading(null)
        // The handler receives the same LiveData the block writes, so both report through one
        // observable.
        ApiResponseHandler.executeAndHandle(result, null) {
            result.value = ResponseUtils.toResource(viewModel.repository.signUpLandlord(request))
        }
    }
}
