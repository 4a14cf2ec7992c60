package app.notifications.loading

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import app.log.ResponseUtils
import com.jalletia.common.model.Resource
import com.jalletia.one.notifications.model.Notification
import com.jalletia.one.notifications.viewmodel.NotificationViewModel

class NotificationLoader(
    private val liveData: MutableLiveData<Resource<Notification>>,
    private val viewModel: NotificationViewModel,
    private val notificationId: Long
) {

    suspend fun load() {
        // Loading is published first so observers drop any earlier notification state before this
        // id is fetched.
        liveData.value = Resource.loading(null)

        ApiResponseHandler.executeAndHandle(liveData, null) {
            // Fetches only the notification with this id; one loader serves a single id. The
            // acknowledgement answers with the notification, marking it read on the way.
            val response = viewModel.repository.markRead(notificationId)

            // Overwrites the loading state with the mapped result of this single request.
            liveData.value = ResponseUtils.toResource(response)
        }
    }
}
