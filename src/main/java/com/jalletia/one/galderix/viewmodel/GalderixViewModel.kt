package com.jalletia.one.galderix.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.flow.logging.BookGalderixLambda
import app.flow.logging.CancelBookingLambda
import app.flow.logging.FetchGalderixDetail
import app.flow.logging.FetchSystemData
import app.flow.logging.FetchSystemDataByKey
import app.flow.logging.FetchTimeSlots
import app.flow.logging.FetchZones
import app.flow.logging.LoadAvailabilityLambda
import app.flow.logging.LoadBookingDetailsLambda
import app.flow.logging.LoadTimeSlotsJob
import com.jalletia.common.model.Resource
import com.jalletia.one.common.model.SystemData
import com.jalletia.one.galderix.constants.GalderixBookingStatus
import com.jalletia.one.galderix.model.CheckInRequest
import com.jalletia.one.galderix.model.GalderixAvailability
import com.jalletia.one.galderix.model.GalderixBookingDetails
import com.jalletia.one.galderix.model.GalderixBookingInstanceDetails
import com.jalletia.one.galderix.model.GalderixBookingRequest
import com.jalletia.one.galderix.model.GalderixInfo
import com.jalletia.one.galderix.model.GalderixZoneInfo
import com.jalletia.one.galderix.model.InstanceCancellationRequest
import com.jalletia.one.galderix.model.MainCancellationRequest
import com.jalletia.one.galderix.model.TimeSlotCriteria
import com.jalletia.one.galderix.model.TimeSlotInfo
import app.log.DispatcherProvider
import mu.KLogger
import mu.KotlinLogging
import galderix.booking.paging.GalderixBookingRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Each public method returns a new LiveData, so every call starts its own collection and a caller
 * must observe the instance it got back.
 */
class GalderixViewModel(
    private val dispatchers: DispatcherProvider,
    val repository: GalderixBookingRepository
) : ViewModel() {

    /**
     * Built with an empty block; the booking list logs its paged stream through it.
     */
    val logger: KLogger = KotlinLogging.logger {}

    /**
     * The loaders set LiveData values directly, so they run on the main dispatcher; the calls
     * themselves suspend in Retrofit.
     */
    private fun <T> load(block: suspend (MutableLiveData<Resource<T>>) -> Unit) =
        MutableLiveData<Resource<T>>().also { result ->
            viewModelScope.launch(dispatchers.main()) { block(result) }
        }

    /**
     * Calls worker thread for book hotdeks.
     * @param request GalderixBookingRequest
     */
    fun bookGalderix(request: GalderixBookingRequest) =
        load<GalderixBookingDetails> { BookGalderixLambda(it, this, request).run() }

    /**
     * Calls worker thread for load hotdeks availabilities.
     * @param id Long
     * @param criteria hotdeks details
     */
    fun getAvailability(id: Long, criteria: TimeSlotCriteria) =
        load<List<GalderixAvailability>> { LoadAvailabilityLambda(it, this, id, criteria).run() }

    /**
     * Loads the end times for the given criteria (narrowed by the chosen start time).
     * @param criteria TimeSlotCriteria
     */
    fun getTimeSlots(criteria: TimeSlotCriteria) =
        load<List<TimeSlotInfo>> { LoadTimeSlotsJob(it, this, criteria).load() }

    /**
     * Loads the start times for the given criteria.
     * @param criteria TimeSlotCriteria
     */
    fun getTimeSlotOptions(criteria: TimeSlotCriteria) =
        load<List<TimeSlotInfo>> { FetchTimeSlots(it, this, criteria) }

    /** The zones desks can be booked in. */
    fun fetchZones() = load<List<GalderixZoneInfo>> { FetchZones(it, this) }

    /** The recurrence frequency options. */
    fun getSystemData() = load<List<SystemData>> { FetchSystemData(it, this) }

    /** The monthly recurrence options for the start date [date]. */
    fun getMonthlyRecurrenceOptions(date: String) =
        load<List<SystemData>> { FetchSystemDataByKey(it, this, date) }

    /** The hot desk behind a scanned galderix key. */
    fun fetchGalderixDetail(galderixKey: String) =
        load<GalderixInfo> { FetchGalderixDetail(it, this, galderixKey) }

    fun loadGalderixBooking(bookingId: Long) =
        load<GalderixBookingDetails> { LoadBookingDetailsLambda(it, this, bookingId).run() }

    fun checkin(request: CheckInRequest) =
        load<Unit> { app.flow.logging.checkIn(it, this, request) }

    /** Ends the booking instance [instanceId] early. */
    fun cancelBooking(instanceId: Long) =
        load<Unit> { CancelBookingLambda(it, this, instanceId).run() }

    /** Cancels a whole booking. */
    fun cancelMain(bookingId: Long, request: MainCancellationRequest) =
        load<Unit> { app.flow.logging.cancelMain(it, this, bookingId, request) }

    /** Cancels the upcoming instances of a recurring booking. */
    fun cancelMainRecurring(bookingId: Long, request: MainCancellationRequest) =
        load<Unit> { app.flow.logging.cancelMainRecurring(it, this, bookingId, request) }

    /** Cancels the chosen instances of a recurring booking. */
    fun cancelInstance(request: InstanceCancellationRequest) =
        load<Unit> { app.flow.logging.cancelInstance(it, this, request) }

    /** The instances of one booking, paged, cached in this view model's scope. */
    fun fetchInstanceList(bookingId: Long, status: GalderixBookingStatus): Flow<PagingData<GalderixBookingInstanceDetails>> =
        repository.observeInstances(bookingId, status).cachedIn(viewModelScope)
}
