/*
 * Switches to the account with the given id through the view model's repository, and reports a
 * loading state and then the outcome on the LiveData.
 */
package app.auth.jobs

import androidx.lifecycle.MutableLiveData
import app.log.executeAndHandle
import app.log.toResource
import com.jalletia.common.model.Resource
import com.jalletia.one.auth.model.SwitchAccountRequest
import com.jalletia.one.auth.viewmodel.AuthViewModel

class SwitchAccountJob(
    private val liveData : MutableLiveData<Resource<Unit>>,
    private val accountId : Long,
    private val viewModel: AuthViewModel
) {

    suspend fun execute() {
        liveData.value = Resource.loading(null)
        // The account id is sent as officeCentreId, and this request is built outside the
        // executeAndHandle block.
        val request = SwitchAccountRequest(officeCentreId = accountId)
        executeAndHandle(liveData, null) {
            liveData.value = viewModel.repository.switchAccount(request).toResource()
        }
    }
}
