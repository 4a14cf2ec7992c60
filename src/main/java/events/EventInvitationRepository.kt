/*
 * Implements EventRepository by forwarding each call to EventApiService, adding the last login
 * time from AuthRepository and, for some calls, the token expiry. Calls that take an EventPath
 * send its path string along with the unit and event ids. The two observe methods each build a
 * fresh Pager whose paging source factory receives this repository, so paging loads call back into
 * its suspend methods. Each call returns the raw Retrofit Response, so callers must check the HTTP
 * status and body themselves.
 */
package events

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.auth2.AuthRepository
import com.jalletia.one.common.model.BackEndResponse
import com.jalletia.one.common.model.SystemData
import com.jalletia.one.event.apiservice.EventApiService
import com.jalletia.one.event.constants.ActivityStatus
import com.jalletia.one.event.constants.EventType
import com.jalletia.one.event.db.EventInvitationDetailsDatabase
import com.jalletia.one.event.db.EventInvitationDetailsResponseDbEntity
import com.jalletia.one.event.model.CancellationRequest
import com.jalletia.one.event.model.EventDetailsRequest
import com.jalletia.one.event.model.EventDetailsResponse
import com.jalletia.one.event.model.EventInstanceDetails
import com.jalletia.one.event.model.InvitationDetails
import com.jalletia.one.common.model.UnitInfo
import app.event.paging.EventRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import mu.KotlinLogging
import retrofit2.Response

class EventInvitationRepository(
    @JvmField val apiService: EventApiService,
    @JvmField val authRepository: AuthRepository,
    private val eventInvitationDetailsDatabase: EventInvitationDetailsDatabase,
    private val upcomingEventInvitationPager: Pager<Int, EventInvitationDetailsResponseDbEntity>,
    private val ongoingEventInvitationPager: Pager<Int, EventInvitationDetailsResponseDbEntity>,
    private val historyEventInvitationPager: Pager<Int, EventInvitationDetailsResponseDbEntity>
) : EventRepository {
    /**
     * Debug logger; only cancelEvent writes to it.
     */
    private val invalidations = KotlinLogging.logger {}

    override fun observeEventDetails(
        eventPath: EventApiService.EventPath,
        unitId: Long,
        type: EventType
    ): Flow<PagingData<EventDetailsResponse>> {
        // A new Pager on every call, so each collector gets its own paging state. With pageSize
        // 10, the first load defaults to 30 items, and the next page is requested once scrolling
        // comes within 58 items of the loaded edge.
        return Pager(
            pagingSourceFactory = EventRequestFactory(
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
     * Passes both the last login time and the token expiry ahead of the event id and the
     * cancellation body.
     */
    override suspend fun cancelEventInstance(eventId: Long, data: CancellationRequest): Response<BackEndResponse<Unit>> {
        return apiService.cancelEventInstance(
            authRepository.getLastLoginTime(),
            authRepository.getTokenExpiry(),
            eventId, data
        )
    }

    override suspend fun getEventsByDate(date: Date): Response<BackEndResponse<List<SystemData>>> {
        // The formatter is created on each call because SimpleDateFormat is not thread-safe.
        // Locale.US keeps the digits ASCII, and the device's default time zone decides the day.
        val dateString = SimpleDateFormat("dd-MM-yyyy", Locale.US).format(date)
        // The formatted day-month-year string is the only query value besides the two auth values.
        return apiService.getMonthlyRecurrenceOption(authRepository.getLastLoginTime(), authRepository.getTokenExpiry(), dateString)
    }

    /**
     * Same paging setup as observeEventDetails, except that the next page is requested within 50
     * items of the edge.
     */
    override fun observeActivities(unitId: Long, activityStatus: ActivityStatus): Flow<PagingData<EventInstanceDetails>> =
        Pager(
            pagingSourceFactory = EventStatusQueryFactory(
                this@EventInvitationRepository,
                unitId,
                activityStatus
            ),
            config = PagingConfig(
                pageSize=10,
                prefetchDistance = 50
            )
        ).flow

    override suspend fun getEventTypes(): Response<BackEndResponse<List<UnitInfo>>> {
        // Sends both auth values and takes no other parameters.
        return apiService.getUnitDropDown(authRepository.getLastLoginTime(), authRepository.getTokenExpiry())
    }

    override suspend fun fetchEventDetails(
        eventPath: EventApiService.EventPath,
        unitId: Long,
        request: EventDetailsRequest
    ): Response<BackEndResponse<EventDetailsResponse>> {
        // Calls updateEvent with only the last login time. A null eventId in the request is sent
        // as 0, and the request object itself goes as the body.
        return apiService.updateEvent(authRepository.getLastLoginTime(), eventPath.path, unitId,  request.eventId ?: 0, request)
    }

    override suspend fun fetchEventPage(
        eventPath: EventApiService.EventPath,
        unitId: Long,
        request: EventDetailsRequest
    ): Response<BackEndResponse<EventDetailsResponse>> {
        // Calls createEvent and sends no event id; the request is the body.
        return apiService.createEvent(authRepository.getLastLoginTime(), eventPath.path, unitId, request)
    }

    override suspend fun fetchEventInstance(
        eventPath: EventApiService.EventPath,
        unitId: Long,
        eventId: Long,
        page : Long
    ): Response<BackEndResponse<EventDetailsResponse>> {
        // Calls removeInvitation, and page is passed as its last argument.
        return apiService.removeInvitation(authRepository.getLastLoginTime(), eventPath.path, unitId, eventId, page)
    }

    override suspend fun updateEvent(eventPath: EventApiService.EventPath, unitId: Long, eventId: Long): Response<BackEndResponse<List<InvitationDetails>>> {
        // Calls getInvitations and returns the invitation list, not event details.
        return apiService.getInvitations(authRepository.getLastLoginTime(), eventPath.path, unitId, eventId)
    }

    override suspend fun getEventAttendees(
        eventPath: EventApiService.EventPath,
        unitId: Long,
        eventId: Long
    ): Response<BackEndResponse<EventDetailsResponse>> {
        // Calls getEventDetails with the path, unit and event ids.
        return apiService.getEventDetails(authRepository.getLastLoginTime(), eventPath.path, unitId, eventId)
    }

    override suspend fun cancelEvent(
        eventPath: EventApiService.EventPath,
        unitId: Long,
        eventId: Long,
        data: CancellationRequest?
    ): Response<BackEndResponse<EventDetailsResponse>> {
        // The path, unit and id go through log message objects, and the data goes through a lambda
        // whose string is only built when debug logging is enabled.
        invalidations.debug(CancelEventLog(eventPath, unitId))
        invalidations.debug(CancelEventIdLog(eventId))
        invalidations.debug { "cancelEvent: data = $data" }
        // A null data value is forwarded to the API as it is.
        return apiService.cancelEvent(
            authRepository.getLastLoginTime(),
            eventPath.path,
            unitId, eventId, data
        )
    }
}
