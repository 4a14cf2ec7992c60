package com.jalletia.one.galderix.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalletia.common.model.Resource
import com.jalletia.one.galderix.model.GalderixAvailability
import com.jalletia.one.galderix.model.GalderixBookingDetails
import com.jalletia.one.galderix.model.GalderixBookingRequest
import com.jalletia.one.galderix.model.TimeSlotCriteria
import com.jalletia.one.galderix.model.TimeSlotInfo
import app.log.DispatcherProvider
import mu.KLogger
import mu.KotlinLogging
import galderix.booking.paging.GalderixBookingRepository
import kotlinx.coroutines.launch

/**
 * Each public method returns a new LiveData, so every call starts its own collection and a caller
 * must observe the instance it got back.
 */
class GalderixViewModel(
    private val dispatchers: DispatcherProvider,
    private val repository: GalderixBookingRepository
) : ViewModel() {

    /**
     * Built with an empty block and never read in this class.
     */
    private val state: KLogger = KotlinLogging.logger {}

    /**
     * Calls worker thread for book hotdeks.
     * @param request GalderixBookingRequest
     */
    fun bookGalderix(request: GalderixBookingRequest) = MutableLiveData<Resource<GalderixBookingDetails>>()
        .apply {
        // Collection runs off the main thread, which is why results go through postValue rather
        // than setValue.
        viewModelScope.launch(dispatchers.defaultDispatcher()) {
            // Every Resource the flow emits is forwarded in order; if the ViewModel is cleared,
            // viewModelScope cancels the collection and no further values are posted.
            repository.bookHotdesks(request).collect {
                    postValue(it)
                }
            }
        }

    /**
     * Calls worker thread for load hotdeks availabilities.
     * @param id Long
     * @param criteria hotdeks details
     */
    fun getAvailability(id: Long, criteria:TimeSlotCriteria) =
        MutableLiveData<Resource<List<GalderixAvailability>>>()
            .apply {
                viewModelScope.launch(dispatchers.defaultDispatcher()) {
                    repository.loadAvailability(id, criteria).collect {
                        // postValue keeps only the latest pending value, so closely spaced
                        // emissions may reach observers as just the last one.
                        postValue(it)
                    }
                }
            }

    /**
     * Calls worker thread to load TimeSlots by given detail.
     * @param criteria TimeSlotCriteria
     */
    fun getTimeSlots(criteria: TimeSlotCriteria) = MutableLiveData<Resource<List<TimeSlotInfo>>>()
        .apply {
            // Cancellation of this job only happens when the ViewModel is cleared, not when the
            // returned LiveData loses its observers.
            viewModelScope.launch(dispatchers.defaultDispatcher()) {
                repository.loadTimeSlots(criteria).collect {
                    postValue(it)
                }
            }
        }

    /**
     * Calls worker thread to load TimeSlots by given detail.
     * @param criteria TimeSlotCriteria
     */
    fun getTimeSlotOptions(criteria: TimeSlotCriteria) =
        MutableLiveData<Resource<List<TimeSlotInfo>>>()
            .apply {
                // Same repository call and result type as getTimeSlots; only the returned LiveData
                // differs.
                viewModelScope.launch(dispatchers.defaultDispatcher()) {
                    repository.loadTimeSlots(criteria).collect {
                        postValue(it)
                    }
                }
            }
}
