/*
 * Works like LoadAccountsTask, but takes its data from the repository's fetchLandlordDetails. It
 * publishes an empty loading state, then the converted Resource, to the same account-list LiveData
 * type. Direct value assignment requires the main thread.
 */
package app.userprofile.tasks

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import app.log.ResponseUtils
import com.jalletia.common.model.Resource
import com.jalletia.one.profile.model.AccountInfo
import com.jalletia.one.profile.viewmodel.UserProfileViewModel

/** Loads the account list through the second repository call */
internal class ReloadAccountsTask(
    private val liveData: MutableLiveData<Resource<List<AccountInfo>>>,
    private val viewModel: UserProfileViewModel
) {
    suspend fun execute() {
        val loadingResource = Resource.loading(null as List<AccountInfo>?)
        liveData.value = loadingResource

        ApiResponseHandler.executeAndHandle(liveData, null as List<AccountInfo>?) {
            // This differs from LoadAccountsTask, which calls fetchAccountData.
            val result = viewModel.repository.fetchLandlordDetails()
            val destination = ResponseUtils.toResource(result)
            liveData.value = destination
        }
    }
}
