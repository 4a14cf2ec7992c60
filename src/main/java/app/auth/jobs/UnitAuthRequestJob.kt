/*
 * Logs out through the view model's repository, setting the LiveData to loading before the call
 * and to the converted result after it.
 */
package app.auth.jobs

import androidx.lifecycle.MutableLiveData
import app.log.executeAndHandle
import app.log.toResource
import com.jalletia.common.model.Resource
import com.jalletia.one.auth.viewmodel.AuthViewModel

class UnitAuthRequestJob(
    private val liveData : MutableLiveData<Resource<Unit>>,
    private val viewModel : AuthViewModel
) {

    /**
     * Needs a coroutine on the main thread, since it assigns LiveData.value directly.
     */
    suspend fun execute() {
        liveData.value = Resource.loading(null)
        executeAndHandle(liveData, null) {
            liveData.value = viewModel.repository.logout().toResource()
        }
    }

}
