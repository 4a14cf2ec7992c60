/*
 * Declares the Retrofit endpoints for user events, their instances and invitations under an office
 * centre. Each suspend call yields a Response wrapping a BackEndResponse, so non-2xx statuses come
 * back in the Response instead of being thrown. Most routes put a {eventPath} segment and its ID
 * after the centre, while a few fix users/{userId} or address centre and user by uuid. Paged lists
 * take page, limit and sort queries.
 */
package com.jalletia.one.event.apiservice

import com.jalletia.one.common.model.BackEndResponse
import com.jalletia.one.common.model.PagedData
import com.jalletia.one.common.model.SystemData
import com.jalletia.one.common.model.UnitInfo
import com.jalletia.one.event.constants.ActivityStatus
import com.jalletia.one.event.model.CancellationRequest
import com.jalletia.one.event.model.EventDetailsRequest
import com.jalletia.one.event.model.EventDetailsResponse
import com.jalletia.one.event.model.EventInstanceDetails
import com.jalletia.one.event.model.EventInvitationDetailsResponse
import com.jalletia.one.event.model.InvitationDetails
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface EventApiService {
    /**
     * The methods take {eventPath} as a plain String, so these are the segment values the enum
     * offers; Retrofit does not check the argument against this enum.
     */
    enum class EventPath(val path: String) {
        USERS("users"),
        UNITS("units"),
    }
    /**
     * EventType pairs isFuture true with ASC and false with DESC, matching these two queries.
     * Example: page 1 and limit 20 for upcoming events gives
     * ?isFuture=true&page=1&limit=20&sortProperties=...&sortDirection=ASC.
     */
    @GET("office-centres/{officeCentreId}/{eventPath}/{eventPathId}/user-events")
    suspend fun getEvents(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("eventPath") eventPath: String,
        @Path("eventPathId") eventPathId: Long,
        @Query("isFuture") type: Boolean,
        @Query("page") page: Long,
        @Query("limit") pageSize: Long,
        @Query("sortProperties") sortProperties: String,
        @Query("sortDirection") sortDirection: String,
    ): Response<BackEndResponse<PagedData<EventDetailsResponse>>>

    /**
     * The route needs the same centre, path and path ID used by getEvents, plus the event ID.
     */
    @GET("office-centres/{officeCentreId}/{eventPath}/{eventPathId}/user-events/{eventId}")
    suspend fun getEventDetails(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("eventPath") eventPath: String,
        @Path("eventPathId") eventPathId: Long,
        @Path("eventId") eventId: Long,
    ): Response<BackEndResponse<EventDetailsResponse>>

    /**
     * Posts the request as the body to the list route and answers with the same
     * EventDetailsResponse type as the getters.
     */
    @POST("office-centres/{officeCentreId}/{eventPath}/{eventPathId}/user-events")
    suspend fun createEvent(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("eventPath") eventPath: String,
        @Path("eventPathId") eventPathId: Long,
        @Body details: EventDetailsRequest
    ): Response<BackEndResponse<EventDetailsResponse>>

    /**
     * Sends the full EventDetailsRequest with PUT, the same body type used for creation.
     */
    @PUT("office-centres/{officeCentreId}/{eventPath}/{eventPathId}/user-events/{eventId}")
    suspend fun updateEvent(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("eventPath") eventPath: String,
        @Path("eventPathId") eventPathId: Long,
        @Path("eventId") eventId: Long,
        @Body details: EventDetailsRequest
    ): Response<BackEndResponse<EventDetailsResponse>>

    /**
     * Retrofit refuses a null body, so the default request gives no reason: a dash, as the cancel
     * screen sends for a blank one.
     */
    @PUT("office-centres/{officeCentreId}/{eventPath}/{eventPathId}/user-events/{eventId}/cancel")
    suspend fun cancelEvent(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("eventPath") eventPath: String,
        @Path("eventPathId") eventPathId: Long,
        @Path("eventId") eventId: Long,
        @Body request: CancellationRequest? = CancellationRequest(cancelRemark = "-")
    ): Response<BackEndResponse<EventDetailsResponse>>

    /**
     * Uses PUT rather than DELETE to drop one invitation, and answers with the event details.
     */
    @PUT("office-centres/{officeCentreId}/{eventPath}/{eventPathId}/user-events/{eventId}/remove-invite/{invitationId}")
    suspend fun removeInvitation(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("eventPath") eventPath: String,
        @Path("eventPathId") eventPathId: Long,
        @Path("eventId") eventId: Long,
        @Path("invitationId") invitationId: Long,
    ): Response<BackEndResponse<EventDetailsResponse>>

    /**
     * This route fixes the users segment rather than taking eventPath.
     */
    @GET("office-centres/{officeCentreId}/users/{userId}/user-events/unit-drop-down")
    suspend fun getUnitDropDown(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long
    ): Response<BackEndResponse<List<UnitInfo>>>

    /**
     * The date is a path segment, which Retrofit URL-encodes; its format is left to the caller.
     * The route sits under facility-bookings.
     */
    @GET("office-centres/{officeCentreId}/users/{userId}/facility-bookings/get-monthly-recurrence-option/{date}")
    suspend fun getMonthlyRecurrenceOption(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Path("date") date: String
    ): Response<BackEndResponse<List<SystemData>>>

    /**
     * A list query is sent once per element, so [UPCOMING, PAST] gives
     * statusArray=UPCOMING&statusArray=PAST with the default enum-name conversion. A null list
     * leaves the parameter out. JvmSuppressWildcards keeps the type Retrofit reads as
     * List<ActivityStatus>.
     */
    @GET("office-centres/{officeCentreId}/users/{userId}/user-events/{eventId}/user-event-instances")
    suspend fun getEventInstances(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Path("eventId") eventId: Long,
        @Query("statusArray") activityStatus: List<@JvmSuppressWildcards ActivityStatus>? = null,
        @Query("page") page: Long,
        @Query("limit") pageSize: Long,
        @Query("sortProperties") sortProperties: String,
        @Query("sortDirection") sortDirection: String,
    ): Response<BackEndResponse<PagedData<EventInstanceDetails>>>

    /**
     * No instance ID appears in the route, and the reply's data type is Unit.
     */
    @PUT("office-centres/{officeCentreId}/users/{userId}/user-events/{eventId}/user-event-instances/cancel")
    suspend fun cancelEventInstance(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Path("eventId") eventId: Long,
        @Body request: CancellationRequest
    ): Response<BackEndResponse<Unit>>

    /**
     * The sort order is fixed in the URL and Retrofit appends eventId after it, so eventId 7 gives
     * invitations?sortProperties=createdDate&sortDirection=ASC&eventId=7.
     */
    @GET("office-centres/{officeCentreId}/{eventPath}/{eventPathId}/invitations?sortProperties=createdDate&sortDirection=ASC")
    suspend fun getInvitations(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("eventPath") eventPath: String,
        @Path("eventPathId") eventPathId: Long,
        @Query("eventId") eventId: Long
    ): Response<BackEndResponse<List<InvitationDetails>>>

    /**
     * Addresses centre and user by uuid instead of numeric IDs. sortProperties repeats once per
     * element, and searchStatus is a free string.
     */
    @GET("office-centres/uuid/{officeCentreUuid}/users/uuid/{userUuid}/user-events")
    suspend fun getEventsByUuid(
        @Path("officeCentreUuid") officeCentreUuid: String,
        @Path("userUuid") userUuid: String,
        @Query("page") page: Long,
        @Query("limit") pageSize: Long,
        @Query("sortProperties") sortProperties: List<String>,
        @Query("sortDirection") sortDirection: String,
        @Query("searchStatus") searchStatus: String
    ): Response<BackEndResponse<PagedData<EventInvitationDetailsResponse>>>
}
