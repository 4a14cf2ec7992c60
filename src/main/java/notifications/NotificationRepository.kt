package notifications

import androidx.paging.PagingData
import com.jalletia.one.notifications.model.Notification
import kotlinx.coroutines.flow.Flow

interface NotificationRepository {
    fun pagedNotifications(): Flow<PagingData<Notification>>
    /**
     * Return type is left open as Any, so callers cannot rely on a specific result shape.
     */
    suspend fun markRead(notificationId: Long):Any
    suspend fun deleteNotifications():Any
}
