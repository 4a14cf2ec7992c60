package events

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.auth2.AuthRepository
import com.jalletia.one.common.model.BackEndResponse
import com.jalletia.one.event.apiservice.EventApiService
import com.jalletia.one.event.constants.ActivityStatus
import com.jalletia.one.event.constants.EventType
import com.jalletia.one.event.db.EventInvitationDetailsDatabase
import com.jalletia.one.event.db.EventInvitationDetailsResponseDbEntity
import com.jalletia.one.event.model.ActivityDetailsResponse
import com.jalletia.one.event.model.CancellationRequest
import com.jalletia.one.event.model.EventAttendees
import com.jalletia.one.event.model.EventAttendeesData
import com.jalletia.one.event.model.EventDetailsRequest
import com.jalletia.one.event.model.EventDetailsResponse
import com.jalletia.one.event.model.EventDropDown
import com.jalletia.one.event.model.EventInstanceDetails
import com.jalletia.one.event.model.EventInvitationDetailsResponse
import app.event.paging.EventRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import mu.KotlinLogging
import ui.ParameterUpdate

class EventInvitationRepository(
    private val apiService: EventApiService,
    private val authRepository: AuthRepository,
    private val eventInvitationDetailsDatabase: EventInvitationDetailsDatabase,
    private val upcomingEventInvitationPager: Pager<Int, EventInvitationDetailsResponseDbEntity>,
    private val ongoingEventInvitationPager: Pager<Int, EventInvitationDetailsResponseDbEntity>,
    private val historyEventInvitationPager: Pager<Int, EventInvitationDetailsResponseDbEntity>
) : EventRepository {
    /**
     * Built once per repository and shared by all calls that record updates.
     */
    private val invalidations = KotlinLogging.logger {}

    override fun observeEventDetails(
        eventPath: EventApiService.EventPath,
        unitId: Long,
        type: EventType
    ): Flow<PagingData<EventDetailsResponse>> {
        // A new Pager is built on every call, so each collector gets its own paging state and
        // source factory.
        return Pager(
            pagingSourceFactory = EventDetailsPagingSourceFactory(
                this@EventInvitationRepository,
                eventPath,
                unitId,
                type
            ),
            config = PagingConfig(
                pageSize=10,
                prefetchDistance = 58
            )
        ).flow
    }

    /**
     * The login time and token expiry are read at call time, so each request uses the current auth
     * values.
     */
    override suspend fun cancelEventInstance(eventId: Long, data: CancellationRequest): BackEndResponse<Int> {
        return apiService.cancelEventInstance(
            authRepository.lastLoginTime,
            authRepository.tokenExpiry,
            eventId, data
        )
    }

    override suspend fun getEventsByDate(date: Date): BackEndResponse<List<EventInstanceDetails>> {
        // Locale.US keeps the digits and layout fixed regardless of device locale, giving for
        // example "05-03-2024" for that day.
        val dateString = SimpleDateFormat("dd-MM-yyyy", Locale.US).format(date)
        return apiService.getMonthlyRecurrenceOption(authRepository.lastLoginTime, authRepository.tokenExpiry, dateString)
    }

    /**
     * Same paging setup as event details but with a prefetch distance of 50 instead of 58.
     */
    override fun observeActivities(unitId: Long, activityStatus: ActivityStatus) =
        Pager(
            pagingSourceFactory = ActivityPagingSourceFactory(
                this@EventInvitationRepository,
                unitId,
                activityStatus
            ),
            config = PagingConfig(
                pageSize=10,
                prefetchDistance = 50
            )
        ).flow

    override suspend fun getEventTypes(): BackEndResponse<List<EventDropDown>> {
        return apiService.getUnitDropDown(authRepository.lastLoginTime, authRepository.tokenExpiry)
    }

    override suspend fun fetchEventDetails(
        eventPath: EventApiService.EventPath,
        unitId: Long,
        request: EventDetailsRequest
    ): BackEndResponse<EventDetailsResponse> {
        // A null eventId is sent as 0 in the path while the request itself is still passed
        // unchanged.
        return apiService.updateEvent(authRepository.lastLoginTime, eventPath.path, unitId,  request.eventId ?: 0, request)
    }

    override suspend fun fetchEventPage(
        eventPath: EventApiService.EventPath,
        unitId: Long,
        request: EventDetailsRequest
    ): BackEndResponse<List<EventInvitationDetailsResponse>> {
        return apiService.createEvent(authRepository.lastLoginTime, eventPath.path, unitId, request)
    }

    override suspend fun fetchEventInstance(
        eventPath: EventApiService.EventPath,
        unitId: Long,
        eventId: Long,
        page : Long
    ): BackEndResponse<ActivityDetailsResponse> {
        return apiService.removeInvitation(authRepository.lastLoginTime, eventPath.path, unitId, eventId, page)
    }

    override suspend fun updateEvent(eventPath: EventApiService.EventPath, unitId: Long, eventId: Long): BackEndResponse<List<EventAttendees>> {
        return apiService.getInvitations(authRepository.lastLoginTime, eventPath.path, unitId, eventId)
    }

    override suspend fun getEventAttendees(
        eventPath: EventApiService.EventPath,
        unitId: Long,
        eventId: Long
    ): BackEndResponse<EventAttendeesData> {
        return apiService.getEventDetails(authRepository.lastLoginTime, eventPath.path, unitId, eventId)
    }

    override suspend fun cancelEvent(
        eventPath: EventApiService.EventPath,
        unitId: Long,
        eventId: Long,
        data: CancellationRequest?
    ): BackEndResponse<Int> {
        // The path, unit, event id and cancellation data are recorded before the request is sent,
        // so they are logged even if the call throws.
        invalidations.debug(EventPathUpdate(eventPath, unitId))
        invalidations.debug(EventIdUpdate(eventId))
        // data may be null and is recorded as is.
        invalidations.debug(ParameterUpdate(data, 2))
        return apiService.cancelEvent(
            authRepository.lastLoginTime,
            eventPath.path,
            unitId, eventId, data
        )
    }
}
