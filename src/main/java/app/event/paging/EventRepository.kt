package app.event.paging

import androidx.paging.PagingData

import com.jalletia.one.common.model.BackEndResponse
import com.jalletia.one.common.model.SystemData
import com.jalletia.one.event.apiservice.EventApiService.EventPath
import com.jalletia.one.event.constants.ActivityStatus
import com.jalletia.one.event.constants.EventType
import com.jalletia.one.event.model.CancellationRequest
import com.jalletia.one.event.model.EventDetailsRequest
import com.jalletia.one.event.model.EventDetailsResponse
import com.jalletia.one.event.model.EventInstanceDetails
import com.jalletia.one.event.model.InvitationDetails
import com.jalletia.one.common.model.UnitInfo

import java.util.Date

import kotlinx.coroutines.flow.Flow

import retrofit2.Response

/**
 * Repository interface for managing event-related operations.
 * This interface defines the contract for fetching, updating, and canceling events.
 * [EventPath] with its id names whose events are meant: a user's or a unit's.
 */
interface EventRepository {

    /**
     * Observes the events of a user or unit, paged.
     *
     * @param eventPath The path indicating the event's context.
     * @param instanceId The id of the user or unit.
     * @param eventType Upcoming or past events.
     * @return A Flow containing the response wrapped in a [PagingData].
     */
    fun observeEventDetails(
        eventPath: EventPath,
        instanceId: Long,
        eventType: EventType
    ): Flow<PagingData<EventDetailsResponse>>

    /**
     * Updates the event named by the request's eventId.
     *
     * @param eventPath The path indicating the event's context.
     * @param udtdId The id of the user or unit.
     * @param eventDetailsRequest The new details of the event.
     * @return A [Response] containing the event details or an error response.
     */
    suspend fun fetchEventDetails(
        eventPath: EventPath,
        udtdId: Long,
        eventDetailsRequest: EventDetailsRequest
    ): Response<BackEndResponse<EventDetailsResponse>>

    /**
     * Creates an event.
     *
     * @param eventPath The path indicating the event's context.
     * @param officeCentreUserDetailId The id of the user or unit.
     * @param eventDetailsRequest The request object containing the event details.
     * @return A [Response] containing the created event or an error response.
     */
    suspend fun fetchEventPage(
        eventPath: EventPath,
        officeCentreUserDetailId: Long,
        eventDetailsRequest: EventDetailsRequest
    ): Response<BackEndResponse<EventDetailsResponse>>

    /**
     * Removes one invitation (a guest) from an event.
     *
     * @param eventPath The path indicating the event's context.
     * @param officeCentreUserDetailId The id of the user or unit.
     * @param eventId The unique ID of the event.
     * @param invitationId The invitation to remove.
     * @return A [Response] containing the event details or an error response.
     */
    suspend fun fetchEventInstance(
        eventPath: EventPath,
        officeCentreUserDetailId: Long,
        eventId: Long,
        invitationId: Long
    ): Response<BackEndResponse<EventDetailsResponse>>

    /**
     * Cancels the instances named in the request of one event.
     *
     * @param eventId The id of the event.
     * @param cancellationRequest The request object containing cancellation details.
     * @return A [Response] containing the result of the cancellation or an error response.
     */
    suspend fun cancelEventInstance(
        eventId: Long,
        cancellationRequest: CancellationRequest
    ): Response<BackEndResponse<Unit>>

    /**
     * Cancels the entire event.
     *
     * @param eventPath The path indicating the event's context.
     * @param id The id of the user or unit.
     * @param officeCentreUserDetailId The ID of the event.
     * @param cancellationRequest The optional [CancellationRequest].
     * @return A [Response] containing the result of the event cancellation or an error response.
     */
    suspend fun cancelEvent(
        eventPath: EventPath,
        id: Long,
        officeCentreUserDetailId: Long,
        cancellationRequest: CancellationRequest?
    ): Response<BackEndResponse<EventDetailsResponse>>

    /**
     * Fetches the monthly recurrence options for the given start date.
     *
     * @param date The start date.
     * @return A [Response] containing the options or an error response.
     */
    suspend fun getEventsByDate(date: Date): Response<BackEndResponse<List<SystemData>>>

    /**
     * Observes the instances of one event, upcoming (with the active ones) or past (with the
     * cancelled ones).
     *
     * @param officeCentreUserDetailId The ID of the event.
     * @param status The status of instances to observe.
     * @return A Flow containing the instances wrapped in a [PagingData].
     */
    fun observeActivities(
        officeCentreUserDetailId: Long,
        status: ActivityStatus
    ): Flow<PagingData<EventInstanceDetails>>

    /**
     * Fetches the invitations (guests) of an event.
     *
     * @param eventPath The path indicating the event's context.
     * @param eventId The id of the user or unit.
     * @param eventInstanceId The ID of the event.
     * @return A [Response] containing the invitations or an error response.
     */
    suspend fun updateEvent(
        eventPath: EventPath,
        eventId: Long,
        eventInstanceId: Long,
    ): Response<BackEndResponse<List<InvitationDetails>>>

    /**
     * Fetches the units the user can host events for.
     *
     * @return A [Response] containing the list of units or an error response.
     */
    suspend fun getEventTypes(): Response<BackEndResponse<List<UnitInfo>>>

    /**
     * Fetches the details of one event.
     *
     * @param eventPath The path indicating the event's context.
     * @param officeCentreUserId The id of the user or unit.
     * @param eventInstanceId The ID of the event.
     * @return A [Response] containing the event or an error response.
     */
    suspend fun getEventAttendees(
        eventPath: EventPath,
        officeCentreUserId: Long,
        eventInstanceId: Long,
    ): Response<BackEndResponse<EventDetailsResponse>>
}
