/*
 * Loads notifications into a LiveData by calling the repository's deleteNotifications inside
 * ApiResponseHandler.executeAndHandle, then posts the converted response.
 */
package app.notifications.loading

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import app.log.ResponseUtils
import com.jalletia.common.model.Resource
import com.jalletia.one.notifications.model.Notification
import com.jalletia.one.notifications.viewmodel.NotificationViewModel

class NotificationsListLoader(
    private val liveData: MutableLiveData<Resource<List<Notification>>>,
    private val viewModel: NotificationViewModel
) {

    suspend fun load() {
        // Observers see loading before the request starts; LiveData.value must be set on the main
        // thread.
        liveData.value = Resource.loading(null)

        ApiResponseHandler.executeAndHandle(liveData, null) {
            val response = viewModel.repository.deleteNotifications()

            liveData.value = ResponseUtils.toResource(response)
        }
    }
}
