/*
 * Sends an edited user profile to the repository and publishes the result through the LiveData.
 */
package app.userprofile.tasks

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import app.log.ResponseUtils
import com.jalletia.common.model.Resource
import com.jalletia.one.profile.model.UserProfile
import com.jalletia.one.profile.viewmodel.UserProfileViewModel

class ProfileUpdateTask(
    private val result: MutableLiveData<Resource<UserProfile>>,
    private val viewModel: UserProfileViewModel,
    private val profile: UserProfile
) {
    suspend fun execute() {
        // Loading carries the profile the repository currently returns, so observers can keep
        // showing it until the update response replaces it.
        result.value = Resource.loading(viewModel.repository.getUserProfile())
        ApiResponseHandler.executeAndHandle(result, null) {
            result.value = ResponseUtils.toResource(viewModel.repository.updateProfile(profile))
        }
    }
}
