/*
 * Implements BookingRepository mostly by turning each suspend call into one FacilityApi request
 * and returning that request's NetworkResult as is. The exception is sendDeviceCommand, which
 * unwraps a device from sendSmartDeviceCommand. Most requests start with
 * authRepo.getLastLoginTime() and getTokenExpiry(), but some smart-device, check-in and download
 * calls pass fewer of these, and every API call ends with the BooleanProvider flag. Paged lists
 * come from Pager flows that build a new paging source for each generation. The two state-flow
 * factories return a MutableStateFlow set to Init at once and fill it later from a coroutine on
 * the default dispatcher, whose lifetime follows the caller's job.
 */
package app.facility.impl

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.facility.api.FacilityApi
import app.auth2.AuthRepository
import app.event.paging.EventRepository
import app.log.DispatcherProvider
import booking.paging.BookingPagingSource
import booking.paging.BookingRepository
import com.google.gson.Gson
import com.jalletia.one.common.model.RemoteFileData
import com.jalletia.one.common.model.SystemData
import com.jalletia.one.facility.model.BookingCreditInfo
import com.jalletia.one.facility.model.FacilityTimeSlotInfo
import com.jalletia.one.facility.model.InviteSettingInfo
import com.jalletia.one.facility.model.PaymentDetails
import com.jalletia.one.facility.model.QrCode
import com.jalletia.one.facility.model.RemainingBookingCredits
import com.jalletia.one.facility.model.SmartDevice
import com.jalletia.one.facility.model.SmartDeviceCommandData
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
import kotlinx.coroutines.CoroutineScope
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Booking repository that forwards each operation to the booking API with values from the auth
 * repository and BooleanProvider.implementation.enabled added to every request.
 */
class FacilityRepositoryImpl(
    val apiService: FacilityApi,
    private val eventRepository: EventRepository,
    val authRepo: AuthRepository,
    private val dispatchers: DispatcherProvider
) : BookingRepository {

    /** Where the facility calls and the smart-device listeners log. */
    val eventChannel = KotlinLogging.logger {}

    /**
     * The four nulls leave those positional API arguments unset, and the results are asked for
     * sorted by position, then facilityName, ascending.
     */
    override suspend fun getTimeSlots(request: TimeSlotCriteria): NetworkResult<List<FacilityTimeSlotInfo>> {
        return apiService.getTimeSlots(
            authRepo.getLastLoginTime(),
            authRepo.getTokenExpiry(),
            request,
            null,
            null,
            null,
            null,
            "position,facilityName",
            "ASC",
            BooleanProvider.implementation.enabled
        )
    }

    /**
     * Loads 10 items per page and, since prefetchDistance is 50, starts the next load once the
     * user is within 50 items of the loaded end, about five pages ahead; the first load uses
     * Paging's default of 3 × 10 = 30 items. The factory lambda builds a new BookingPagingSource
     * on each invalidation because Paging cannot reuse an invalidated PagingSource.
     */
    override fun observeBookings(bookingStatus: BookingStatus): Flow<PagingData<BookingDetailsResponse>> {
        return Pager(
            config = PagingConfig(pageSize = 10, prefetchDistance = 50),
            pagingSourceFactory = {
                BookingPagingSource(
                    apiService = apiService,
                    authRepository = authRepo,
                    bookingStatus = bookingStatus
                )
            }
        ).flow
    }

    override suspend fun getBookingDetailsById(bId: Long): NetworkResult<BookingDetailsResponse> {
        return apiService.getBookingDetailsById(
            authRepo.getLastLoginTime(),
            authRepo.getTokenExpiry(),
            bId,
            BooleanProvider.implementation.enabled
        )
    }

    /**
     * Sends only the two auth values and the flag, with no criteria, whereas
     * fetchCreditsByCriteria narrows the query with a request body.
     */
    override suspend fun fetchCredits(): NetworkResult<BookingCreditInfo> {
        return apiService.getBookingCredits(
            authRepo.getLastLoginTime(),
            authRepo.getTokenExpiry(),
            BooleanProvider.implementation.enabled
        )
    }

    /**
     * Despite its name, this sends the request to the date-range endpoint, and the result is a
     * single BookingDetailsResponse rather than a list.
     */
    override suspend fun getBookingDetails(request: BookingDetailsRequest): NetworkResult<BookingDetailsResponse> {
        return apiService.getBookingsByDateRange(
            authRepo.getLastLoginTime(),
            authRepo.getTokenExpiry(),
            request,
            BooleanProvider.implementation.enabled
        )
    }

    /**
     * Posts a new booking and yields the Long carried in the API's result; updateBooking returns
     * the same type for an existing bId.
     */
    override suspend fun submitBooking(request: BookingDetailsRequest): NetworkResult<Long> {
        return apiService.createBooking(
            authRepo.getLastLoginTime(),
            authRepo.getTokenExpiry(),
            request,
            BooleanProvider.implementation.enabled
        )
    }

    override suspend fun fetchCreditsByCriteria(request: BookingCreditCriteria): NetworkResult<RemainingBookingCredits> {
        return apiService.getBookingCreditsByCriteria(
            authRepo.getLastLoginTime(),
            authRepo.getTokenExpiry(),
            request,
            BooleanProvider.implementation.enabled
        )
    }

    /**
     * Uses the same paging setup as observeBookings, 10 per page with a prefetch of 50;
     * BookingInstancesPagingSource takes its arguments by position, with instanceId first.
     */
    override fun observeBookingInstances(
        instanceId: Long,
        bookingStatus: BookingStatus
    ): Flow<PagingData<BookingInstanceDetails>> {
        return Pager(
            config = PagingConfig(pageSize = 10, prefetchDistance = 50),
            pagingSourceFactory = {
                BookingInstancesPagingSource(instanceId, apiService, authRepo, bookingStatus)
            }
        ).flow
    }

    override suspend fun getBookingsByDate(date: Date): NetworkResult<List<BookingDetailsResponse>> {
        // The values named userId and authToken are getLastLoginTime() and getTokenExpiry(), sent
        // in the same leading positions as in the other calls.
        val userId = authRepo.getLastLoginTime()
        val authToken = authRepo.getTokenExpiry()
        // A new SimpleDateFormat per call keeps this non-thread-safe formatter out of concurrent
        // coroutines, and Locale.US fixes ASCII digits. The JVM default time zone picks the day,
        // so a Date on day 7 of month 2 becomes "07-02-" followed by the four-digit year.
        val formattedDate = SimpleDateFormat("dd-MM-yyyy", Locale.US).format(date)
        return apiService.getBookingsByDate(
            userId,
            authToken,
            formattedDate,
            BooleanProvider.implementation.enabled
        )
    }

    /**
     * Also called by createInstanceStateFlow to read the instance's smart devices.
     */
    override suspend fun getBookingInstance(instanceId: Long): NetworkResult<BookingInstanceDetails> {
        return apiService.getBookingInstanceDetails(
            authRepo.getLastLoginTime(),
            authRepo.getTokenExpiry(),
            instanceId,
            BooleanProvider.implementation.enabled
        )
    }

    /**
     * Cancels a whole booking by id, whereas cancelBookingInstance sends the same kind of
     * CancellationRequest for a single instance.
     */
    override suspend fun cancelBooking(
        bookingId: Long,
        cancellationRequest: CancellationRequest
    ): NetworkResult<Unit> {
        return apiService.cancelBooking(
            authRepo.getLastLoginTime(),
            authRepo.getTokenExpiry(),
            bookingId,
            cancellationRequest,
            BooleanProvider.implementation.enabled
        )
    }

    override suspend fun cancelBookingInstance(
        instanceId: Long,
        cancellationRequest: CancellationRequest
    ): NetworkResult<Unit> {
        return apiService.cancelBookingInstance(
            authRepo.getLastLoginTime(),
            authRepo.getTokenExpiry(),
            instanceId,
            cancellationRequest,
            BooleanProvider.implementation.enabled
        )
    }

    override suspend fun getBookingSummary(): NetworkResult<List<BookingInstanceSummary>> {
        return apiService.getBookingSummary(
            authRepo.getLastLoginTime(),
            authRepo.getTokenExpiry(),
            BooleanProvider.implementation.enabled
        )
    }

    override suspend fun checkIn(request: CheckInRequest): NetworkResult<Unit> {
        return apiService.checkIn(
            authRepo.getLastLoginTime(),
            authRepo.getTokenExpiry(),
            request,
            BooleanProvider.implementation.enabled
        )
    }

    override suspend fun getCheckInStatus(bookingId: Long): NetworkResult<QrCode> {
        // Unlike the other booking calls, only the office centre is passed here, with no user.
        return apiService.getCheckInQrCode(
            authRepo.getLastLoginTime(),
            bookingId,
            BooleanProvider.implementation.enabled
        )
    }

    /**
     * Sends bId ahead of a full BookingDetailsRequest, as submitBooking does for a new booking,
     * and returns a Long the same way.
     */
    override suspend fun updateBooking(
        bId: Long,
        request: BookingDetailsRequest
    ): NetworkResult<Long> {
        return apiService.updateBooking(
            authRepo.getLastLoginTime(),
            authRepo.getTokenExpiry(),
            bId,
            request,
            BooleanProvider.implementation.enabled
        )
    }

    /**
     * Takes only the bId and sends no CancellationRequest, unlike cancelBooking.
     */
    override suspend fun deleteBooking(bId: Long): NetworkResult<Unit> {
        return apiService.deleteBooking(
            authRepo.getLastLoginTime(),
            authRepo.getTokenExpiry(),
            bId,
            BooleanProvider.implementation.enabled
        )
    }

    /**
     * Returns the flow at Init at once, and the launched coroutine later sets Success with the
     * instance's smart devices. When the body, its data or smartDevices is null, the list is
     * empty, so such a response still shows as Success with no devices.
     */
    override fun createInstanceStateFlow(
        bookingInstanceId: Long,
        scope: CoroutineScope,
        job: Job
    ): MutableStateFlow<SmartDeviceListInfo> {
        eventChannel.debug { "Smart devices of booking $bookingInstanceId" }
        val smartDeviceStatusFlow = MutableStateFlow<SmartDeviceListInfo>(SmartDeviceListInfo.Init)
        // With job in the context, job becomes the coroutine's parent in place of scope's own job,
        // so cancelling job stops the load; the work runs on the default dispatcher, not the
        // caller's.
        scope.launch(context = dispatchers.defaultDispatcher() + job) {
            // loads the smart devices of the booking instance into the state flow
            smartDeviceStatusFlow.value = SmartDeviceListInfo.Success(getBookingInstance(bookingInstanceId).body()?.data?.smartDevices.orEmpty())
        }
        return smartDeviceStatusFlow
    }

    /**
     * Returns the flow at Init and leaves filling it to SmartDeviceInfoFetcher, which gets this
     * repository, a REFRESH action for deviceId, the flow and the id.
     */
    override fun createBookingStateFlow(
        deviceId: String,
        scope: CoroutineScope,
        job: Job
    ): MutableStateFlow<SmartDeviceInfo> {
        eventChannel.debug { "Smart device $deviceId" }
        val smartDeviceStatusFlow = MutableStateFlow<SmartDeviceInfo>(SmartDeviceInfo.Init)
        val smartDeviceAction = SmartDeviceAction(
            deviceId = deviceId,
            action = SmartDeviceActions.REFRESH.action
        )
        // this@FacilityRepositoryImpl is needed because inside launch a bare this is the
        // CoroutineScope; job again replaces scope's job as parent, as in createInstanceStateFlow.
        scope.launch(context = dispatchers.defaultDispatcher() + job) {
            // reads the device, then follows its live node and reads it again on each change
            SmartDeviceInfoFetcher(this@FacilityRepositoryImpl, smartDeviceAction, smartDeviceStatusFlow, deviceId).fetch()
        }
        return smartDeviceStatusFlow
    }

    /**
     * Sends only getTokenExpiry() ahead of the action, with no getLastLoginTime(), and
     * sendSmartDeviceCommand does the same.
     */
    override suspend fun performSmartDeviceAction(action: SmartDeviceAction): NetworkResult<SmartDevice> {
        return apiService.performSmartDevice(
            authRepo.getTokenExpiry(),
            action,
            BooleanProvider.implementation.enabled
        )
    }

    override suspend fun sendSmartDeviceCommand(command: SmartDeviceCommand): NetworkResult<SmartDevice> {
        return apiService.sendSmartDeviceCommand(
            authRepo.getTokenExpiry(),
            command,
            BooleanProvider.implementation.enabled
        )
    }

    /** Sends the command as JSON and answers the device as it stands afterwards. */
    override suspend fun sendDeviceCommand(deviceId: String, data: SmartDeviceCommandData): SmartDevice {
        // Gson turns data into a JSON string carried in the command, and a fresh Gson is made on
        // each call.
        val response = sendSmartDeviceCommand(SmartDeviceCommand(deviceId, Gson().toJson(data)))
        // When body() or its data is null, SmartDevice.NOT_AVAILABLE is returned, so callers get a
        // device value rather than null.
        return response.body()?.data ?: SmartDevice.NOT_AVAILABLE
    }

    /**
     * Takes the same BookingDetailsRequest type that submitBooking and updateBooking use.
     */
    override suspend fun getPaymentDetails(request: BookingDetailsRequest): NetworkResult<PaymentDetails> {
        return apiService.getPaymentDetails(
            authRepo.getLastLoginTime(),
            authRepo.getTokenExpiry(),
            request,
            BooleanProvider.implementation.enabled
        )
    }

    /** The monthly recurrence options that the given date allows, e.g. "every 2nd Tuesday". */
    override suspend fun getSystemData(date: Date): NetworkResult<List<SystemData>> {
        // Formats the date as getBookingsByDate does, dd-MM-yyyy in Locale.US with a new formatter
        // for each call.
        return apiService.getMonthlyRecurrenceOption(
            authRepo.getLastLoginTime(),
            authRepo.getTokenExpiry(),
            SimpleDateFormat("dd-MM-yyyy", Locale.US).format(date),
            BooleanProvider.implementation.enabled
        )
    }

    override suspend fun getInviteSetting(): NetworkResult<InviteSettingInfo> {
        return apiService.getInviteSetting(
            authRepo.getLastLoginTime(),
            authRepo.getTokenExpiry(),
            BooleanProvider.implementation.enabled
        )
    }

    /**
     * Looks up a QR code by facilityId with both auth values, whereas getCheckInStatus uses a
     * bookingId.
     */
    override suspend fun getQrCode(facilityId: Long): NetworkResult<QrCode> {
        return apiService.getQrCode(
            authRepo.getLastLoginTime(),
            authRepo.getTokenExpiry(),
            facilityId,
            BooleanProvider.implementation.enabled
        )
    }

    override suspend fun downloadFile(fileId: Long): NetworkResult<RemoteFileData> {
        // Sends only the file id and the flag, with neither auth value.
        return apiService.downloadFile(fileId, BooleanProvider.implementation.enabled)
    }
}
