/*
 * Fetches the system data list through the view model's repository. It sets a loading Resource on
 * the caller's LiveData, then the converted response.
 */
package app.feedback2

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import app.log.ResponseUtils
import retrofit2.Response
import com.jalletia.common.model.Resource
import com.jalletia.one.common.model.BackEndResponse
import com.jalletia.one.common.model.SystemData
import com.jalletia.one.feedback.viewmodel.FeedbackViewModel

/**
 * Loads system data used by feedback forms.
 * The request is run through [ApiResponseHandler].
 */
class SystemDataLoader(
        private val liveData: MutableLiveData<Resource<List<SystemData>>>,
        private val viewModel: FeedbackViewModel
) {
    /**
     * The cast to a list response is unchecked, so a wrong element type would only fail later,
     * when the list items are read.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun load() {
        // Loading is published before the suspending request, so observers see it while the call
        // is in flight.
        liveData.value = Resource.loading(null)
        ApiResponseHandler.executeAndHandle(liveData, null) {
            liveData.value = ResponseUtils.toResource(viewModel.repository.loadFeedback() as Response<BackEndResponse<List<SystemData>>>)
        }
    }
}
