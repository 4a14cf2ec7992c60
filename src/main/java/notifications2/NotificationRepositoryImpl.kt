package notifications2

import androidx.paging.a2_2
import androidx.paging.c1_2
import androidx.paging.c2_2
import androidx.paging.e2_2
import app.auth2.AuthRepository
import app.notification.api.NotificationApi
import com.google.gson.JsonObject
import com.jalletia.one.notifications.model.Notification
import kotlinx.coroutines.flow.Flow
import mu.KotlinLogging
import notifications.NotificationRepository

/**
 * Serves paged notifications and acknowledges them, choosing office or plain endpoints by whether
 * lastLoginTime is set.
 */
class NotificationRepositoryImpl(
    private val apiService: NotificationApi,
    private val authRepository: AuthRepository
) : NotificationRepository {

    private val logger = KotlinLogging.logger {}

    override fun pagedNotifications(): Flow<e2_2<Notification>> {
        // Paging configuration built from 15 and 58; the meaning of each argument is not shown
        // here.
        val config = c2_2(15, 58)
        // A fresh NotificationPagingSource is built on every call, so each invalidation gets its
        // own source.
        val pagingSourceFactory = {
            val source = NotificationPagingSource(
                apiService,
                authRepository
            )
            source
        }
        return c1_2(a2_2(pagingSourceFactory, null), config, null).e
    }

    override suspend fun markRead(id: Long) =
        if (authRepository.lastLoginTime != 0L) {
            // Empty JsonObject is sent as the request body.
            apiService.acknowledgeOfficeNotification(
                authRepository.lastLoginTime,
                authRepository.tokenExpiry,
                id,
                JsonObject()
            )
        } else {
            apiService.acknowledgeNotification(
                authRepository.tokenExpiry,
                id,
                JsonObject()
            )
        }

    override suspend fun deleteNotifications() =
        if (authRepository.lastLoginTime != 0L) {
            apiService.acknowledgeAllOfficeNotifications(
                authRepository.lastLoginTime,
                authRepository.tokenExpiry,
                JsonObject()
            )
        } else {
            apiService.acknowledgeAllNotifications(
                authRepository.tokenExpiry,
                JsonObject()
            )
        }
}
