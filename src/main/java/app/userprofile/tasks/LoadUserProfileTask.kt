/*
 * Loads the profile in two steps: it publishes the repository's cached profile with the loading
 * state, then refreshes and caches the profile through ApiResponseHandler. It publishes the
 * converted Resource at the end and must run on the main thread.
 */
package app.userprofile.tasks

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import app.log.ResponseUtils
import com.jalletia.common.model.Resource
import com.jalletia.one.profile.model.UserProfile
import com.jalletia.one.profile.viewmodel.UserProfileViewModel

/** Loads user profile data */
internal class LoadUserProfileTask(
    private val liveData: MutableLiveData<Resource<UserProfile>>,
    private val viewModel: UserProfileViewModel
) {
    suspend fun execute() {
        // Observers can show this cached copy while the refresh runs.
        val cachedProfile = viewModel.repository.getUserProfile()
        val loadingResource = Resource.loading(cachedProfile)
        liveData.value = loadingResource

        // The handler gets null here as its second argument, not the cached profile.
        ApiResponseHandler.executeAndHandle(liveData, null as UserProfile?) {
            val result = viewModel.repository.refreshAndCacheProfile()
            val destination = ResponseUtils.toResource(result)
            liveData.value = destination
        }
    }
}
