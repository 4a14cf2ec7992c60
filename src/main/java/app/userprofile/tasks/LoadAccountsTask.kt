/*
 * Loads accounts in two steps: it first publishes an empty loading state, then runs
 * fetchAccountData inside ApiResponseHandler and publishes the converted Resource. Because it sets
 * LiveData.value directly, execute belongs on the main thread.
 */
package app.userprofile.tasks

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import app.log.ResponseUtils
import com.jalletia.common.model.Resource
import com.jalletia.one.profile.model.AccountInfo
import com.jalletia.one.profile.viewmodel.UserProfileViewModel

/** Loads the account list */
internal class LoadAccountsTask(
    private val liveData: MutableLiveData<Resource<List<AccountInfo>>>,
    private val viewModel: UserProfileViewModel
) {
    suspend fun execute() {
        // No list is attached, so observers see loading without any earlier accounts.
        val loadingResource = Resource.loading(null as List<AccountInfo>?)
        liveData.value = loadingResource

        ApiResponseHandler.executeAndHandle(liveData, null as List<AccountInfo>?) {
            val result = viewModel.repository.fetchAccountData()
            val destination = ResponseUtils.toResource(result)
            liveData.value = destination
        }
    }
}
