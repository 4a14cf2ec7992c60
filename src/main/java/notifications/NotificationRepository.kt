package notifications

import androidx.paging.PagingData
import com.jalletia.one.common.model.BackEndResponse
import com.jalletia.one.notifications.model.Notification
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

interface NotificationRepository {
    fun pagedNotifications(): Flow<PagingData<Notification>>
    /**
     * Acknowledges one notification; the backend answers with the notification itself.
     */
    suspend fun markRead(notificationId: Long): Response<BackEndResponse<Notification>>
    /** Acknowledges every notification; the backend answers with the acknowledged list. */
    suspend fun deleteNotifications(): Response<BackEndResponse<List<Notification>>>
}
