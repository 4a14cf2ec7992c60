package com.jalletia.one.facility.viewmodel

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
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

    /**
     * Held only to run the factory once per instance; nothing else reads it.
     */
    private val lazyInstance = KotlinLogging.logger {}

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
     * Each call returns a new LiveData that receives one value when the request finishes; if the
     * repository throws, no value is posted and the coroutine is cancelled by the view model
     * scope.
     */
    fun checkIn(request: CheckInRequest): MutableLiveData<Resource<Unit>> {
        val mutableLiveData = MutableLiveData<Resource<Unit>>()
        viewModelScope.launch(dispatchers.defaultDispatcher()) {
            // postValue is used because this runs off the main thread on the default dispatcher.
            mutableLiveData.postValue(Resource.success(repository.checkIn(request)))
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
            mutableLiveData.postValue(Resource.success(repository.sendDeviceCommand(deviceId, command)))
        }
        return mutableLiveData
    }
}
