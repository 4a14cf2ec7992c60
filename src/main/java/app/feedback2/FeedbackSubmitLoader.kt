/*
 * Sends one app feedback item through the view model's repository. It sets a loading Resource on
 * the caller's LiveData first, then the converted response.
 */
package app.feedback2

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import app.log.ResponseUtils
import retrofit2.Response
import com.jalletia.common.model.Resource
import com.jalletia.one.common.model.BackEndResponse
import com.jalletia.one.feedback.model.Feedback
import com.jalletia.one.feedback.viewmodel.FeedbackViewModel

/**
 * Submits feedback through the shared [ApiResponseHandler].
 */
class FeedbackSubmitLoader(
        private val liveData: MutableLiveData<Resource<Unit>>,
        private val viewModel: FeedbackViewModel,
        private val feedback: Feedback.App
) {
    /**
     * The suppression covers the generic cast below, which type erasure keeps the runtime from
     * checking.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun load() {
        liveData.value = Resource.loading(null)
        ApiResponseHandler.executeAndHandle(liveData, null) {
            // toResource turns the Retrofit response into the Resource that replaces the loading
            // state.
            liveData.value = ResponseUtils.toResource(viewModel.repository.sendFeedback(feedback) as Response<BackEndResponse<Unit>>)
        }
    }
}
