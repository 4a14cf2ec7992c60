package app.event.paging

import androidx.paging.PagingData

import com.jalletia.one.common.model.BackEndResponse
import com.jalletia.one.common.model.PagedData
import com.jalletia.one.event.apiservice.EventApiService.EventPath
import com.jalletia.one.event.constants.ActivityStatus
import com.jalletia.one.event.constants.EventType
import com.jalletia.one.event.model.AttendeeResponse
import com.jalletia.one.event.model.CancellationRequest
import com.jalletia.one.event.model.EventDetailsRequest
import com.jalletia.one.event.model.EventDetailsResponse
import com.jalletia.one.event.model.EventInstanceDetails
import com.jalletia.one.event.model.EventInstanceDetailsResponse
import com.jalletia.one.event.model.NameResponse

import java.util.Date

import kotlinx.coroutines.flow.Flow

import retrofit2.Response

/**
 * Repository interface for managing event-related operations.
 * This interface defines the contract for fetching, updating, and canceling events.
 */
interface EventRepository {

    /**
     * Observes the event details from the API based on the provided parameters.
     *
     * @param eventPath The path indicating the event's context.
     * @param instanceId The unique ID of the event instance.
     * @param eventType The type of event.
     * @return A Flow containing the response wrapped in a [PagingData].
     */
    fun observeEventDetails(
        eventPath: EventPath,
        instanceId: Long,
        eventType: EventType
    ): Flow<PagingData<EventDetailsResponse>>

    /**
     * Fetches the details of a specific event based on the provided parameters.
     *
     * @param eventPath The path indicating the event's context.
     * @param udtdId The ID of the event.
     * @param eventDetailsRequest The request object containing additional details for the event.
     * @return A [Response] containing the event details or an error response.
     */
    suspend fun fetchEventDetails(
        eventPath: EventPath,
        udtdId: Long,
        eventDetailsRequest: EventDetailsRequest
    ): Response<BackEndResponse<EventDetailsResponse>>

    /**
     * Fetches a paginated list of events for the user based on pagination parameters and additional details.
     *
     * @param eventPath The path indicating the event's context.
     * @param officeCentreUserDetailId The ID of the user's office centre.
     * @param eventDetailsRequest The request object containing the event details.
     * @return A [Response] containing the list of events or an error response.
     */
    suspend fun fetchEventPage(
        eventPath: EventPath,
        officeCentreUserDetailId: Long,
        eventDetailsRequest: EventDetailsRequest
    ): Response<BackEndResponse<PagedData<EventDetailsResponse>>>

    /**
     * Fetches the details of a specific event instance.
     *
     * @param eventPath The path indicating the event's context.
     * @param officeCentreUserDetailId The user's office centre detail ID.
     * @param instanceId The unique ID of the specific event instance.
     * @param eventId The unique ID of the event.
     * @return A [Response] containing the instance details or an error response.
     */
    suspend fun fetchEventInstance(
        eventPath: EventPath,
        officeCentreUserDetailId: Long,
        instanceId: Long,
        eventId: Long
    ): Response<BackEndResponse<EventInstanceDetails>>

    /**
     * Cancels a single event instance.
     *
     * @param officeCentreUserDetailId The user's office centre detail ID.
     * @param cancellationRequest The request object containing cancellation details.
     * @return A [Response] containing the result of the cancellation or an error response.
     */
    suspend fun cancelEventInstance(
        officeCentreUserDetailId: Long,
        cancellationRequest: CancellationRequest
    ): Response<BackEndResponse<EventInstanceDetails>>

    /**
     * Cancels the entire event.
     *
     * @param eventPath The path indicating the event's context.
     * @param id The ID of the event.
     * @param officeCentreUserDetailId The user's office centre detail ID.
     * @param cancellationRequest The optional [CancellationRequest].
     * @return A [Response] containing the result of the event cancellation or an error response.
     */
    suspend fun cancelEvent(
        eventPath: EventPath,
        id: Long,
        officeCentreUserDetailId: Long,
        cancellationRequest: CancellationRequest?
    ): Response<BackEndResponse<Unit>>

    /**
     * Fetches events for the given date.
     *
     * @param date The date to fetch events for.
     * @return A [Response] containing the list of event details or an error response.
     */
    suspend fun getEventsByDate(date: Date): Response<BackEndResponse<List<EventInstanceDetailsResponse>>>

    /**
     * Observes the list of activities for a given office centre user and status.
     *
     * @param officeCentreUserDetailId The ID of the user's office centre.
     * @param status The status of activities to observe.
     * @return A Flow containing the activities wrapped in a [PagingData].
     */
    fun observeActivities(
        officeCentreUserDetailId: Long,
        status: ActivityStatus
    ): Flow<PagingData<EventInstanceDetails>>

    /**
     * Updates an existing event.
     *
     * @param eventPath The path indicating the event's context.
     * @param eventId The ID of the existing event to update.
     * @param eventInstanceId The unique identifier of the event instance to update.
     * @return A [Response] containing the updated event details or an error response.
     */
    suspend fun updateEvent(
        eventPath: EventPath,
        eventId: Long,
        eventInstanceId: Long,
    ): Response<BackEndResponse<List<NameResponse>>>

    /**
     * Fetches a list of event types available in the system.
     *
     * @return A [Response] containing the list of event types or an error response.
     */
    suspend fun getEventTypes(): Response<BackEndResponse<List<NameResponse>>>

    /**
     * Fetches the list of attendees for a specific event instance.
     *
     * @param eventPath The path indicating the event's context.
     * @param officeCentreUserId The ID of the user's office centre.
     * @param eventInstanceId The ID of the specific event instance.
     * @return A [Response] containing the list of attendees or an error response.
     */
    suspend fun getEventAttendees(
        eventPath: EventPath,
        officeCentreUserId: Long,
        eventInstanceId: Long,
    ): Response<BackEndResponse<List<AttendeeResponse>>>
}
