package app.facility.impl

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import api.BookingApiService
import app.auth2.AuthRepository
import app.event.paging.EventRepository
import app.log.DispatcherProvider
import booking.paging.BookingRepository
import com.jalletia.one.event.model.CancellationRequest
import com.jalletia.one.facility.constants.BookingStatus
import com.jalletia.one.facility.constants.SmartDeviceActions
import com.jalletia.one.facility.model.BookingCreditCriteria
import com.jalletia.one.facility.model.BookingDetailsRequest
import com.jalletia.one.facility.model.BookingDetailsResponse
import com.jalletia.one.facility.model.BookingInstanceDetails
import com.jalletia.one.facility.model.CheckInRequest
import com.jalletia.one.facility.model.SmartDeviceAction
import com.jalletia.one.facility.model.SmartDeviceCommand
import com.jalletia.one.facility.model.SmartDeviceInfo
import com.jalletia.one.facility.model.SmartDeviceListInfo
import com.jalletia.one.facility.model.TimeSlotCriteria
import mu.KotlinLogging
import flags.BooleanProvider
import scopes.CoroutineScope2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Booking repository that forwards each operation to the booking API with values from the auth
 * repository and BooleanProvider.value added to every request.
 */
class FacilityRepositoryImpl(
    private val facilityApiService: BookingApiService,
    private val eventRepository: EventRepository,
    private val authRepository: AuthRepository,
    private val dispatchers: DispatcherProvider
) : BookingRepository {

    /**
     * The factory block is empty; providers are added later through registerProvider.
     */
    private val refreshOptionsProvider = KotlinLogging.logger {}

    /**
     * Every call reads lastLoginTime and tokenExpiry from the auth repository at call time, so
     * each request carries the values current at that moment.
     */
    override suspend fun getTimeSlots(request: TimeSlotCriteria): NetworkResult<List<TimeSlot>> {
        // The three fields after the request are sent as null; results are sorted by position,
        // then facility name, ascending.
        return facilityApiService.getTimeSlots(
            authRepository.lastLoginTime,
            authRepository.tokenExpiry,
            request,
            null,
            null,
            null,
            null,
            "position,facilityName",
            "ASC",
            BooleanProvider.value
        )
    }

    override fun observeBookings(bookingStatus: BookingStatus): Flow<PagingData<BookingDetailsResponse>> {
        // Each collection of the returned flow builds a new pager; the factory makes a fresh
        // paging source for every load or invalidation. Pages hold 10 items and loading starts 50
        // items from the end of what is loaded.
        return Pager(
            config = PagingConfig(pageSize = 10, prefetchDistance = 50),
            pagingSourceFactory = {
                BookingsPagingSource(
                    apiService = facilityApiService,
                    authRepository = authRepository,
                    status = bookingStatus
                )
            }
        ).flow
    }

    override suspend fun getBookingDetailsById(bId: Long): NetworkResult<BookingDetails> {
        return facilityApiService.getBookingDetailsById(
            authRepository.lastLoginTime,
            authRepository.tokenExpiry,
            bId,
            BooleanProvider.value
        )
    }

    override suspend fun fetchCredits(): NetworkResult<BookingCredit> {
        return facilityApiService.getBookingCredits(
            authRepository.lastLoginTime,
            authRepository.tokenExpiry,
            BooleanProvider.value
        )
    }

    override suspend fun getBookingDetails(request: BookingDetailsRequest): NetworkResult<BookingDetailsResponse?> {
        return facilityApiService.getBookingsByDateRange(
            authRepository.lastLoginTime,
            authRepository.tokenExpiry,
            request,
            BooleanProvider.value
        )
    }

    override suspend fun submitBooking(request: BookingDetailsRequest): NetworkResult<Long> {
        return facilityApiService.createBooking(
            authRepository.lastLoginTime,
            authRepository.tokenExpiry,
            request,
            BooleanProvider.value
        )
    }

    override suspend fun fetchCreditsByCriteria(request: BookingCreditCriteria): NetworkResult<BookingCredit> {
        return facilityApiService.getBookingCreditsByCriteria(
            authRepository.lastLoginTime,
            authRepository.tokenExpiry,
            request,
            BooleanProvider.value
        )
    }

    override fun getBookingInstances(
        instanceId: Long,
        bookingStatus: BookingStatus
    ): Flow<PagingData<BookingInstanceDetails>> {
        return Pager(
            config = PagingConfig(pageSize = 10, prefetchDistance = 50),
            pagingSourceFactory = {
                BookingInstancesPagingSource(instanceId, facilityApiService, authRepository, bookingStatus)
            }
        ).flow
    }

    override suspend fun getBookingsByDate(date: Date): NetworkResult<List<BookingDetailsResponse>> {
        val userId = authRepository.lastLoginTime
        val authToken = authRepository.tokenExpiry
        // The pattern gives day first, then month, then a four-digit year, e.g. 5 March 2024
        // becomes "05-03-2024". Locale.US keeps the digits ASCII whatever the device locale is.
        val formattedDate = SimpleDateFormat("dd-MM-yyyy", Locale.US).format(date)
        return facilityApiService.getBookingsByDate(
            userId,
            authToken,
            formattedDate,
            BooleanProvider.value
        )
    }

    override suspend fun getBookingInstance(instanceId: Long): NetworkResult<BookingInstanceDetails?> {
        return facilityApiService.getBookingInstanceDetails(
            authRepository.lastLoginTime,
            authRepository.tokenExpiry,
            instanceId,
            BooleanProvider.value
        )
    }

    override suspend fun cancelBooking(
        bookingId: Long,
        cancellationRequest: CancellationRequest
    ): NetworkResult<Unit> {
        return facilityApiService.cancelBooking(
            authRepository.lastLoginTime,
            authRepository.tokenExpiry,
            bookingId,
            cancellationRequest,
            BooleanProvider.value
        )
    }

    override suspend fun cancelBookingInstance(
        instanceId: Long,
        cancellationRequest: CancellationRequest
    ): NetworkResult<Unit> {
        return facilityApiService.cancelBookingInstance(
            authRepository.lastLoginTime,
            authRepository.tokenExpiry,
            instanceId,
            cancellationRequest,
            BooleanProvider.value
        )
    }

    override suspend fun getBookingSummary(): NetworkResult<List<BookingInstanceSummary>> {
        return facilityApiService.getBookingSummary(
            authRepository.lastLoginTime,
            authRepository.tokenExpiry,
            BooleanProvider.value
        )
    }

    override suspend fun checkIn(request: CheckInRequest): NetworkResult<Unit> {
        return facilityApiService.checkIn(
            authRepository.lastLoginTime,
            authRepository.tokenExpiry,
            request,
            BooleanProvider.value
        )
    }

    override suspend fun getCheckInStatus(bookingId: Long): NetworkResult<CheckInQrResponse> {
        // Unlike the other booking calls, only lastLoginTime is passed here, with no tokenExpiry.
        return facilityApiService.getCheckInQrCode(
            authRepository.lastLoginTime,
            bookingId,
            BooleanProvider.value
        )
    }

    override suspend fun updateBooking(
        bId: Long,
        request: BookingDetailsRequest
    ): NetworkResult<Long> {
        return facilityApiService.updateBooking(
            authRepository.lastLoginTime,
            authRepository.tokenExpiry,
            bId,
            request,
            BooleanProvider.value
        )
    }

    override suspend fun deleteBooking(bId: Long): NetworkResult<Unit> {
        return facilityApiService.deleteBooking(
            authRepository.lastLoginTime,
            authRepository.tokenExpiry,
            bId,
            BooleanProvider.value
        )
    }

    override fun createInstanceStateFlow(
        bookingInstanceId: Long,
        scope: CoroutineScope2,
        job: Job
    ): MutableStateFlow<SmartDeviceListInfo> {
        // Registers a provider that yields this instance id, once per call; calling again for the
        // same id registers another provider.
        refreshOptionsProvider.registerProvider { bookingInstanceId }
        val smartDeviceStatusFlow = MutableStateFlow<SmartDeviceListInfo>(SmartDeviceListInfo.Init)
        // Runs on the default dispatcher under the given job, so cancelling that job stops the
        // load; the flow is returned at once and reads Init until the request completes.
        scope.launch(context = dispatchers.defaultDispatcher + job) {
            // loads the smart devices of the booking instance into the state flow
            smartDeviceStatusFlow.value = SmartDeviceListInfo.ActionSuccess(getBookingInstance(bookingInstanceId))
        }
        return smartDeviceStatusFlow
    }

    override fun createBookingStateFlow(
        deviceId: String,
        scope: CoroutineScope2,
        job: Job
    ): MutableStateFlow<SmartDeviceInfo> {
        // Registers a provider yielding the device id on every call, as for booking instances.
        refreshOptionsProvider.registerProvider { deviceId }
        val smartDeviceStatusFlow = MutableStateFlow<SmartDeviceInfo>(SmartDeviceInfo.Init)
        // Building this action asks the device for its current state rather than changing it.
        val smartDeviceAction = SmartDeviceAction(
            sdId = deviceId,
            action = SmartDeviceActions.REFRESH.action
        )
        scope.launch(context = dispatchers.defaultDispatcher + job) {
            // sends a refresh action to the device and publishes the result
            val smartDeviceStatus = performSmartDeviceAction(smartDeviceAction)
            // The status is the string form of the whole NetworkResult, not its payload, and is
            // published as ActionSuccess even when the request failed.
            smartDeviceStatusFlow.value = SmartDeviceInfo.ActionSuccess(status = smartDeviceStatus.toString())
        }
        return smartDeviceStatusFlow
    }

    override suspend fun performSmartDeviceAction(action: SmartDeviceAction): NetworkResult<String?> {
        // Smart device calls pass only tokenExpiry, not lastLoginTime.
        return facilityApiService.performSmartDevice(
            authRepository.tokenExpiry,
            action,
            BooleanProvider.value
        )
    }

    override suspend fun sendSmartDeviceCommand(command: SmartDeviceCommand): NetworkResult<Unit> {
        return facilityApiService.sendSmartDeviceCommand(
            authRepository.tokenExpiry,
            command,
            BooleanProvider.value
        )
    }
}
