/*
 * Reports whether the repository holds a logged-in session, posting loading and then success with
 * that flag.
 */
package app.auth.jobs

import androidx.lifecycle.MutableLiveData
import com.jalletia.common.model.Resource
import com.jalletia.one.auth.viewmodel.AuthViewModel

class CheckSessionCoroutine(
    private val liveData: MutableLiveData<Resource<Boolean>>,
    private val viewModel: AuthViewModel
) {

    suspend fun execute() {
        liveData.value = Resource.loading(null)
        // Whatever isLoggedIn returns is posted as success.
        liveData.value = Resource.success(viewModel.repository.isLoggedIn())
    }

}
