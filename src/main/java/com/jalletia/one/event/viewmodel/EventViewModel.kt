package com.jalletia.one.event.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.v_2
import com.jalletia.common.model.Resource
import com.jalletia.one.event.apiservice.EventApiService
import com.jalletia.one.event.constants.EventType
import com.jalletia.one.event.model.EventDetailsResponse
import app.service.functions.IntentFlowLambda
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import mu.KLogger
import mu.KotlinLogging
import app.log.DispatcherProvider
import app.event.paging.EventRepository

class EventViewModel(
    private val dispatchers: DispatcherProvider,
    private val repository: EventRepository
) : ViewModel() {
    private val eventCollector: KLogger = KotlinLogging.logger {}
    private val events = MutableLiveData<Any>()

    /**
     * Returns the LiveData right away; the repository fills it with the loaded result later, so
     * observers should expect no value until the load runs.
     */
    fun getEventDetails(eventPath: EventApiService.EventPath, eventId: Long, instanceId: Long): MutableLiveData<Resource<EventDetailsResponse>> {
        val results = MutableLiveData<Resource<EventDetailsResponse>>()
        // Loading runs on the default dispatcher inside viewModelScope, so clearing this view
        // model cancels an unfinished load.
        this.viewModelScope.launch(dispatchers.defaultDispatcher) {
            repository.getEventLoader(results, eventPath, eventId, instanceId).load()
        }
        return results
    }
    fun getPagedEvents(
        eventPath: EventApiService.EventPath,
        communityId: Long,
        type: EventType
    ): SharedFlow<*> {
        // The flow is shared in viewModelScope, so every call builds a new shared flow that lives
        // until the view model is cleared.
        return v_2.a(repository.observeEventDetails(eventPath, communityId, type), viewModelScope)
            .also {
                // Each shared flow is also sent to eventCollector, so repeated calls send one item
                // per call.
                eventCollector.debug(IntentFlowLambda(it, 1))
            }
    }
}
