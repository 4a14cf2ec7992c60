/*
 * Retrofit declarations for push-notification endpoints in two scopes: user-level, and a user
 * within an office centre. Each scope has a paged, sorted fetch, a PUT that acknowledges one
 * notification, and a PUT that acknowledges all of them. Every call suspends and returns the raw
 * Response around a BackEndResponse, so callers must check success and unwrap the body themselves.
 */
package app.notification.api

import com.google.gson.JsonObject
import com.jalletia.one.common.model.BackEndResponse
import com.jalletia.one.common.model.PagedData
import com.jalletia.one.notifications.model.Notification

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import retrofit2.Response

/**
 * In both fetch methods, pageSize is sent under the query name "limit". The sort property and sort
 * direction are passed through as plain strings.
 */
interface NotificationApi {

    /**
     * ----------------------------------------
     * User-level notifications
     * (no office centre context)
     * ----------------------------------------
     */

    @GET("users/{userId}/push-notifications")
    suspend fun getNotifications(
        @Path("userId") userId: Long,
        @Query("page") page: Long,
        @Query("limit") pageSize: Long,
        @Query("sortProperties") sortProperties: String,
        @Query("sortDirection") sortDirection: String
    ): Response<BackEndResponse<PagedData<Notification>>>

    /**
     * Acknowledges one notification with a required JsonObject body. The response carries that
     * single Notification.
     */
    @PUT("users/{userId}/push-notifications/{notificationId}/ack")
    suspend fun acknowledgeNotification(
        @Path("userId") userId: Long,
        @Path("notificationId") notificationId: Long,
        @Body empty: JsonObject
    ): Response<BackEndResponse<Notification>>

    /**
     * Acknowledges all of the user's notifications in one call. The result comes back as a plain
     * List, not as PagedData.
     */
    @PUT("users/{userId}/push-notifications/ack-all")
    suspend fun acknowledgeAllNotifications(
        @Path("userId") userId: Long,
        @Body empty: JsonObject
    ): Response<BackEndResponse<List<Notification>>>


    /**
     * ----------------------------------------
     * Office-centre–scoped notifications
     * ----------------------------------------
     */

    @GET("office-centres/{officeCentreId}/users/{userId}/push-notifications")
    suspend fun getOfficeNotifications(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Query("page") page: Long,
        @Query("limit") pageSize: Long,
        @Query("sortProperties") sortProperties: String,
        @Query("sortDirection") sortDirection: String
    ): Response<BackEndResponse<PagedData<Notification>>>

    /**
     * Same as acknowledgeNotification, with officeCentreId as the leading path segment.
     */
    @PUT("office-centres/{officeCentreId}/users/{userId}/push-notifications/{notificationId}/ack")
    suspend fun acknowledgeOfficeNotification(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Path("notificationId") notificationId: Long,
        @Body empty: JsonObject
    ): Response<BackEndResponse<Notification>>

    /**
     * Office-centre version of acknowledge-all; it also returns an unpaged List.
     */
    @PUT("office-centres/{officeCentreId}/users/{userId}/push-notifications/ack-all")
    suspend fun acknowledgeAllOfficeNotifications(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Body empty: JsonObject
    ): Response<BackEndResponse<List<Notification>>>
}
