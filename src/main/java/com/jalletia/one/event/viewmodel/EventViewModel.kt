package com.jalletia.one.event.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.event.loaders.EventDetailsLoader
import app.event.loaders.EventDetailsLoader2
import app.event.loaders.EventDetailsRequestLoader
import app.event.loaders.EventIdPairLoader
import app.event.loaders.InvitationsLoader
import app.event.loaders.SystemDataLoader
import app.event.loaders.UnitsLoader
import app.log.ApiResponseHandler
import app.log.ResponseUtils
import com.jalletia.common.model.Resource
import com.jalletia.one.common.model.SystemData
import com.jalletia.one.common.model.UnitInfo
import com.jalletia.one.event.apiservice.EventApiService
import com.jalletia.one.event.constants.ActivityStatus
import com.jalletia.one.event.constants.EventType
import com.jalletia.one.event.model.CancellationRequest
import com.jalletia.one.event.model.EventDetailsRequest
import com.jalletia.one.event.model.EventDetailsResponse
import com.jalletia.one.event.model.EventInstanceDetails
import com.jalletia.one.event.model.InvitationDetails
import app.service.functions.IntentFlowLambda
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import mu.KLogger
import mu.KotlinLogging
import app.log.DispatcherProvider
import app.event.paging.EventRepository

/**
 * Each loading method returns a new LiveData right away; the loaders fill it later (on the main
 * dispatcher, since they set LiveData values), so observers should expect no value until the load
 * runs. Clearing this view model cancels an unfinished load.
 */
class EventViewModel(
    private val dispatchers: DispatcherProvider,
    val repository: EventRepository
) : ViewModel() {
    private val eventCollector: KLogger = KotlinLogging.logger {}

    private fun <T> load(block: suspend (MutableLiveData<Resource<T>>) -> Unit) =
        MutableLiveData<Resource<T>>().also { result ->
            viewModelScope.launch(dispatchers.main()) { block(result) }
        }

    /**
     * Loads one event of the user or unit [eventId] on [eventPath]; [instanceId] is the event.
     */
    fun getEventDetails(eventPath: EventApiService.EventPath, eventId: Long, instanceId: Long): MutableLiveData<Resource<EventDetailsResponse>> =
        load { EventIdPairLoader(it, this, eventPath, eventId, instanceId).load() }

    fun getPagedEvents(
        eventPath: EventApiService.EventPath,
        communityId: Long,
        type: EventType
    ): Flow<PagingData<EventDetailsResponse>> {
        // The flow is cached in viewModelScope, so every call builds a new shared flow that lives
        // until the view model is cleared.
        return repository.observeEventDetails(eventPath, communityId, type).cachedIn(viewModelScope)
            .also {
                // Each shared flow is also sent to eventCollector, so repeated calls send one item
                // per call.
                eventCollector.debug(IntentFlowLambda(it, 1))
            }
    }

    /** The occurrences of event [eventId], upcoming or past, paged. */
    fun getEventInstances(eventId: Long, status: ActivityStatus): Flow<PagingData<EventInstanceDetails>> =
        repository.observeActivities(eventId, status).cachedIn(viewModelScope)

    /** Creates an event for the user or unit [pathId]. */
    fun createEvent(path: EventApiService.EventPath, pathId: Long, request: EventDetailsRequest) =
        load<EventDetailsResponse> { EventDetailsLoader(it, this, path, pathId, request).load() }

    /** Updates the event named by the request. */
    fun updateEvent(path: EventApiService.EventPath, pathId: Long, request: EventDetailsRequest) =
        load<EventDetailsResponse> { EventDetailsRequestLoader(it, this, path, pathId, request).load() }

    /** The guests invited to event [eventId]. */
    fun getInvitations(path: EventApiService.EventPath, pathId: Long, eventId: Long) =
        load<List<InvitationDetails>> { InvitationsLoader(it, this, path, pathId, eventId).load() }

    /** Removes the guest invited by [invitationId] from event [eventId]. */
    fun removeGuest(path: EventApiService.EventPath, pathId: Long, eventId: Long, invitationId: Long) =
        load<EventDetailsResponse> { EventDetailsLoader2(it, this, path, pathId, eventId, invitationId).load() }

    /** The units the user may host events for. */
    fun getUnits() = load<List<UnitInfo>> { UnitsLoader(it, this).load() }

    /** The monthly recurrence options for an event starting on [date]. */
    fun getSystemData(date: Date) = load<List<SystemData>> { SystemDataLoader(it, this, date).load() }

    /** Cancels the whole event [eventId] of the user or unit [entityId]. */
    fun cancelEventForPath(
        path: EventApiService.EventPath,
        entityId: Long,
        eventId: Long,
        request: CancellationRequest?
    ) = load<EventDetailsResponse> { result ->
        result.value = Resource.loading(null)
        ApiResponseHandler.executeAndHandle(result, null) {
            result.value = ResponseUtils.toResource(repository.cancelEvent(path, entityId, eventId, request))
        }
    }

    /** Cancels the occurrences named in [request] of event [instanceId]. */
    fun cancelEventInstance(request: CancellationRequest, instanceId: Long) = load<Unit> { result ->
        result.value = Resource.loading(null)
        ApiResponseHandler.executeAndHandle(result, null) {
            result.value = ResponseUtils.toResource(repository.cancelEventInstance(instanceId, request))
        }
    }
}
