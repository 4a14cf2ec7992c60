/*
 * Supplies notifications as a paged flow and sends acknowledgements through NotificationApi. When
 * AuthRepository reports a nonzero last login time, the office endpoints are used with that time
 * as their first argument; when it reports zero, the plain endpoints are used. Both kinds of
 * endpoint get the token expiry and an empty JSON body.
 */
package notifications2

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.auth2.AuthRepository
import app.notification.api.NotificationApi
import com.google.gson.JsonObject
import com.jalletia.one.notifications.model.Notification
import kotlinx.coroutines.flow.Flow
import mu.KotlinLogging
import notifications.NotificationPagingSource
import notifications.NotificationRepository

class NotificationRepositoryImpl(
    val apiService: NotificationApi,
    val authRepository: AuthRepository
) : NotificationRepository {

    private val logger = KotlinLogging.logger {}

    override fun pagedNotifications(): Flow<PagingData<Notification>> {
        // Pages of 15, a first load of 45 (three pages), no placeholders.
        val config = PagingConfig(pageSize = 15, enablePlaceholders = false)
        // Pager calls this factory each time it needs a new source, for example after a refresh,
        // because an invalidated paging source cannot be reused.
        val pagingSourceFactory = {
            val source = NotificationPagingSource(
                apiService,
                authRepository
            )
            source
        }
        return Pager(config, null, pagingSourceFactory).flow
    }

    /**
     * Marks a single notification as read by its id. A login time of 0L sends the call to
     * acknowledgeNotification, and any other value sends it to acknowledgeOfficeNotification.
     */
    override suspend fun markRead(id: Long) =
        if (authRepository.getLastLoginTime() != 0L) {
            apiService.acknowledgeOfficeNotification(
                authRepository.getLastLoginTime(),
                authRepository.getTokenExpiry(),
                id,
                JsonObject()
            )
        } else {
            apiService.acknowledgeNotification(
                authRepository.getTokenExpiry(),
                id,
                JsonObject()
            )
        }

    /**
     * Despite the name, this acknowledges every notification through the acknowledge-all
     * endpoints, choosing between them by the same login-time check as markRead.
     */
    override suspend fun deleteNotifications() =
        if (authRepository.getLastLoginTime() != 0L) {
            apiService.acknowledgeAllOfficeNotifications(
                authRepository.getLastLoginTime(),
                authRepository.getTokenExpiry(),
                JsonObject()
            )
        } else {
            apiService.acknowledgeAllNotifications(
                authRepository.getTokenExpiry(),
                JsonObject()
            )
        }
}
