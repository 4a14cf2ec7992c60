package com.jalletia.one.facility.viewmodel

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.log.executeAndHandle
import app.log.toResource
import com.jalletia.one.common.model.SystemData
import com.jalletia.one.event.model.CancellationRequest
import com.jalletia.one.facility.constants.BookingStatus
import com.jalletia.one.facility.model.BookingCreditCriteria
import com.jalletia.one.facility.model.BookingCreditInfo
import com.jalletia.one.facility.model.BookingDetailsRequest
import com.jalletia.one.facility.model.BookingDetailsResponse
import com.jalletia.one.facility.model.PaymentDetails
import com.jalletia.one.facility.model.QrCode
import com.jalletia.one.facility.model.RemainingBookingCredits
import com.jalletia.one.facility.model.SmartDeviceInfo
import com.jalletia.one.facility.model.SmartDeviceListInfo
import com.jalletia.one.facility.model.TimeSlotCriteria
import java.io.File
import java.util.Date
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.AuthRepository
import app.state.KeyValueStore
import com.jalletia.common.model.Resource
import com.jalletia.one.facility.model.BookingInstanceDetails
import com.jalletia.one.facility.model.CheckInRequest
import com.jalletia.one.facility.model.FacilityInfo
import com.jalletia.one.facility.model.FacilityTimeSlotInfo
import com.jalletia.one.facility.model.PrerequisiteData
import com.jalletia.one.facility.model.SmartDevice
import com.jalletia.one.facility.model.SmartDeviceCommandData
import app.log.ApiResponseHandler
import app.log.DispatcherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.booking.logging.ClassNameProvider
import booking.paging.BookingRepository
import mu.KotlinLogging

class FacilityViewModel constructor(
    val dispatchers: DispatcherProvider,
    val repository: BookingRepository,
    val authRepository: AuthRepository,
    persistentCache: SharedPreferences,
    private val volatileCache: KeyValueStore,
) : ViewModel(), ClassNameProvider {

    /** Where the view model's loaders log what the backend answered. */
    val resultCallbacks = KotlinLogging.logger {}

    /**
     * Location and facility lists start as loading with no data, so observers see a spinner state
     * before any request runs.
     */
    private val mutableLocations = MutableStateFlow<Resource<List<PrerequisiteData.Location>>>(Resource.loading(null))
    val locations = mutableLocations.asStateFlow()

    private val mutableFacilities = MutableStateFlow<Resource<List<FacilityInfo>>>(Resource.loading(null))
    val facilities = mutableFacilities.asStateFlow()

    /**
     * These start as a failure resource rather than loading, so an observer that checks before a
     * request sees failure, not pending.
     */
    private val mutableBookingDetails =
        MutableStateFlow<Resource<BookingInstanceDetails>>(ApiResponseHandler.failureResource())
    val bookingDetails = mutableBookingDetails.asStateFlow()

    private val mutableCheckInDetails =
        MutableStateFlow<Resource<BookingInstanceDetails>>(ApiResponseHandler.failureResource())
    val checkInDetails = mutableCheckInDetails.asStateFlow()

    private val mutableCancelDetails =
        MutableStateFlow<Resource<BookingInstanceDetails>>(ApiResponseHandler.failureResource())
    val cancelDetails = mutableCancelDetails.asStateFlow()

    private val mutableTimeSlots = MutableStateFlow<Resource<FacilityTimeSlotInfo>>(ApiResponseHandler.failureResource())
    val timeSlots = mutableTimeSlots.asStateFlow()

    /**
     * Each call returns a new LiveData that is marked loading and then receives the result when
     * the request finishes; if the repository throws, a failure resource is posted instead.
     */
    fun checkIn(request: CheckInRequest): MutableLiveData<Resource<Unit>> {
        val mutableLiveData = MutableLiveData<Resource<Unit>>()
        viewModelScope.launch(dispatchers.defaultDispatcher()) {
            // postValue is used because this runs off the main thread on the default dispatcher.
            mutableLiveData.postValue(Resource.loading(null))
            try {
                mutableLiveData.postValue(repository.checkIn(request).toResource())
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                mutableLiveData.postValue(ApiResponseHandler.failureResource())
            }
        }
        return mutableLiveData
    }

    /**
     * Same single-shot pattern as checkIn: a fresh LiveData per command, filled once with the
     * device state the repository returns.
     */
    fun sendDeviceCommand(
        deviceId: String,
        command: SmartDeviceCommandData
    ): MutableLiveData<Resource<SmartDevice>> {
        val mutableLiveData = MutableLiveData<Resource<SmartDevice>>()
        viewModelScope.launch(dispatchers.defaultDispatcher()) {
            try {
                mutableLiveData.postValue(Resource.success(repository.sendDeviceCommand(deviceId, command)))
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                mutableLiveData.postValue(ApiResponseHandler.failureResource())
            }
        }
        return mutableLiveData
    }

    /** The bookings with this status, a page at a time, kept across configuration changes. */
    fun getBookings(status: BookingStatus): Flow<PagingData<BookingDetailsResponse>> =
        repository.observeBookings(status).cachedIn(viewModelScope)

    /** The sessions of one recurring booking with this status, a page at a time. */
    fun getBookingInstances(bookingId: Long, status: BookingStatus): Flow<PagingData<BookingInstanceDetails>> =
        repository.observeBookingInstances(bookingId, status).cachedIn(viewModelScope)

    /** The session pages the instance list shows last, kept across configuration changes. */
    private var instancePagingFlow: Flow<PagingData<BookingInstanceDetails>>? = null

    fun setInstancePagingFlow(flow: Flow<PagingData<BookingInstanceDetails>>) {
        instancePagingFlow = flow
    }

    /** Loads one booking with its sessions, guests and devices; loading first, then the result. */
    fun loadBookingDetails(bookingId: Long): MutableLiveData<Resource<BookingDetailsResponse>> {
        val result = MutableLiveData<Resource<BookingDetailsResponse>>()
        viewModelScope.launch { loadBookingDetails(result, bookingId) }
        return result
    }

    /** Loads the check-in QR code of the booking's next session. */
    fun loadBookingState(bookingId: Long): MutableLiveData<Resource<QrCode>> {
        val result = MutableLiveData<Resource<QrCode>>()
        viewModelScope.launch {
            result.value = Resource.loading(null)
            executeAndHandle(result, null) { result.value = repository.getCheckInStatus(bookingId).toResource() }
        }
        return result
    }

    /** The facilities and their free slots that match the criteria. */
    fun fetchFacilityTimeSlot(criteria: TimeSlotCriteria): MutableLiveData<Resource<List<FacilityTimeSlotInfo>>> {
        val result = MutableLiveData<Resource<List<FacilityTimeSlotInfo>>>()
        viewModelScope.launch(block = TimeSlotFetchLambda(result, this, criteria))
        return result
    }

    /** The monthly recurrence options that the date allows. */
    fun fetchSystemData(date: Date): MutableLiveData<Resource<List<SystemData>>> {
        val result = MutableLiveData<Resource<List<SystemData>>>()
        viewModelScope.launch { SystemDataLoader(result, this@FacilityViewModel, date).load() }
        return result
    }

    /**
     * The monthly credits, paired with whether they cover the booking being drafted; an error or a
     * lost connection on either side is the pair's status.
     */
    fun getBookingCreditInfo(
        criteria: BookingCreditCriteria
    ): LiveData<Resource<Pair<BookingCreditInfo?, RemainingBookingCredits?>>> {
        val combined = MediatorLiveData<Resource<Pair<Resource<BookingCreditInfo>?, Resource<RemainingBookingCredits>?>>>()
        viewModelScope.launch {
            loadBookingCredits(combined, MutableLiveData(), MutableLiveData(), criteria)
        }
        return combined.switchMap { result -> liveData { emitResourceStatus(result) } }
    }

    /**
     * Submits the drafted booking, then reads the created booking back, so the summary screen can
     * route on its payment and approval state. A failed submit is passed on as it came.
     */
    fun createBooking(request: BookingDetailsRequest): MutableLiveData<Resource<BookingDetailsResponse>> {
        val result = MutableLiveData<Resource<BookingDetailsResponse>>()
        viewModelScope.launch {
            result.value = Resource.loading(null)
            ApiResponseHandler.executeAndHandle(result, null) {
                val created = repository.submitBooking(request).toResource()
                val bookingId = created.data
                result.value = if (created.status == com.jalletia.common.model.Status.SUCCESS && bookingId != null) {
                    repository.getBookingDetailsById(bookingId).toResource()
                } else {
                    Resource(created.status, null, created.message, created.errorCode)
                }
            }
        }
        return result
    }

    /** Saves the edited booking; the result holds the booking's id. */
    fun updateBooking(bookingId: Long, request: BookingDetailsRequest): MutableLiveData<Resource<Long>> {
        val result = MutableLiveData<Resource<Long>>()
        viewModelScope.launch {
            result.value = Resource.loading(null)
            ApiResponseHandler.executeAndHandle(result, null) {
                result.value = repository.updateBooking(bookingId, request).toResource()
            }
        }
        return result
    }

    /** What the drafted booking would cost. */
    fun getPaymentDetails(request: BookingDetailsRequest): MutableLiveData<Resource<PaymentDetails>> {
        val result = MutableLiveData<Resource<PaymentDetails>>()
        viewModelScope.launch { PaymentDetailsLoader(result, this@FacilityViewModel, request).load() }
        return result
    }

    /** Cancels the whole booking: every session still to come. */
    fun cancelBooking(bookingId: Long, request: CancellationRequest): MutableLiveData<Resource<Unit>> {
        val result = MutableLiveData<Resource<Unit>>()
        viewModelScope.launch(block = cancelRequestCoroutine(result, this, bookingId, request))
        return result
    }

    /** Cancels one session of a booking. */
    fun cancelBookingInstances(instanceId: Long, request: CancellationRequest): MutableLiveData<Resource<Unit>> {
        val result = MutableLiveData<Resource<Unit>>()
        viewModelScope.launch(block = cancelRequestAltCoroutine(result, this, instanceId, request))
        return result
    }

    /** The smart devices of a booking, live while [job] runs. */
    fun fetchSmartDeviceListCoroutine(bookingId: Long, job: Job): StateFlow<SmartDeviceListInfo> =
        repository.createInstanceStateFlow(bookingId, viewModelScope, job)

    /** One smart device, live while [job] runs. */
    fun observeSmartDevice(deviceId: String, job: Job): StateFlow<SmartDeviceInfo> =
        repository.createBookingStateFlow(deviceId, viewModelScope, job)

    /** Downloads a stored file (a payment receipt) into [dir]; the result holds the local copy. */
    fun downloadReceiptFile(fileId: Long, dir: File): MutableLiveData<Resource<File>> {
        val result = MutableLiveData<Resource<File>>()
        viewModelScope.launch(block = FileDownloadLambda(result, this, fileId, dir))
        return result
    }
}
