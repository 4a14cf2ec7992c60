package galderix

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.auth2.AuthRepository
import app.galderix.api.GalderixApi
import app.log.DispatcherProvider
import com.jalletia.one.bookings.model.BookingTimeSlot
import com.jalletia.one.bookings.model.MyBooking
import com.jalletia.one.common.model.BackEndResponse
import com.jalletia.one.galderix.constants.GalderixBookingStatus
import com.jalletia.one.galderix.model.CheckInRequest
import com.jalletia.one.galderix.model.GalderixBookingConfig
import com.jalletia.one.galderix.model.GalderixBookingDetails
import com.jalletia.one.galderix.model.GalderixBookingInstanceDetails
import com.jalletia.one.galderix.model.GalderixBookingRequest
import com.jalletia.one.galderix.model.GalderixZoneInstance
import com.jalletia.one.galderix.model.InstanceCancellationRequest
import com.jalletia.one.galderix.model.MainCancellationRequest
import com.jalletia.one.galderix.model.ResponseBooking
import com.jalletia.one.galderix.model.TimeSlotCriteria
import galderix.booking.paging.GalderixBookingRepository
import kotlinx.coroutines.flow.Flow
import mu.KotlinLogging

/**
 * Repository for hot desk bookings backed by the hot desk API.
 */
class GalderixRepository(
    private val galderixApiService: GalderixApi,
    private val authRepository: AuthRepository,
    private val dispatchers: DispatcherProvider
) : GalderixBookingRepository {

    /**
     * Logger built by b_2.a; never used in the methods shown.
     */
    private val logger = KotlinLogging.logger {}

    /**
     * Every call reads getLastLoginTime() and getTokenExpiry() fresh and passes both ahead of its
     * own arguments, so a changed session applies from the next call on.
     */
    override suspend fun fetchAvailability(zoneId: Long, criteria: TimeSlotCriteria): BackEndResponse<GalderixBookingConfig> {
        val token = authRepository.getLastLoginTime()
        val expiry = authRepository.getTokenExpiry()
        return galderixApiService.getAvailability(token, expiry, zoneId, criteria)
    }

    /**
     * Returns zone instances matching the criteria, whereas fetchTimeSlots returns plain booking
     * time slots.
     */
    override suspend fun searchTimeSlots(criteria: TimeSlotCriteria): BackEndResponse<List<GalderixZoneInstance>> {
        val token = authRepository.getLastLoginTime()
        val expiry = authRepository.getTokenExpiry()
        return galderixApiService.searchTimeSlots(token, expiry, criteria)
    }

    override suspend fun fetchTimeSlots(criteria: TimeSlotCriteria): BackEndResponse<List<BookingTimeSlot>> {
        val token = authRepository.getLastLoginTime()
        val expiry = authRepository.getTokenExpiry()
        return galderixApiService.fetchTimeSlots(token, expiry, criteria)
    }

    /**
     * Loads the booking configuration without zone or criteria, unlike fetchAvailability.
     */
    override suspend fun getGalderixConfig(): BackEndResponse<GalderixBookingConfig> {
        val token = authRepository.getLastLoginTime()
        val expiry = authRepository.getTokenExpiry()
        return galderixApiService.getGalderixConfig(token, expiry)
    }

    override suspend fun createBooking(bookingRequest: GalderixBookingRequest): BackEndResponse<ResponseBooking> {
        val token = authRepository.getLastLoginTime()
        val expiry = authRepository.getTokenExpiry()
        return galderixApiService.createBooking(token, expiry, bookingRequest)
    }

    override suspend fun getBookingDetails(reference: String): BackEndResponse<GalderixBookingDetails> {
        val token = authRepository.getLastLoginTime()
        val expiry = authRepository.getTokenExpiry()
        return galderixApiService.getBookingDetails(token, expiry, reference)
    }

    /**
     * First load asks for 50 items, then 10 per page, so the first screen fills in one request;
     * placeholders are off, so the list grows as pages arrive. A new paging source is built on
     * each invalidation.
     */
    override fun observeBookings(bookingStatus: GalderixBookingStatus): Flow<PagingData<GalderixBookingDetails>> {
        return Pager(
            config = PagingConfig(pageSize = 10, initialLoadSize = 50, enablePlaceholders = false),
            pagingSourceFactory = {
                GalderixBookingPagingSource(galderixApiService, authRepository, bookingStatus)
            }
        ).flow
    }

    override suspend fun fetchBookingDetails(id: Long): BackEndResponse<GalderixBookingInstanceDetails> {
        val token = authRepository.getLastLoginTime()
        val expiry = authRepository.getTokenExpiry()
        return galderixApiService.fetchBookingDetails(token, expiry, id)
    }

    /**
     * Takes an instance id and returns the same model as fetchBookingDetails through a separate
     * endpoint.
     */
    override suspend fun getBookingInstance(bookingInstanceId: Long): BackEndResponse<GalderixBookingInstanceDetails> {
        val token = authRepository.getLastLoginTime()
        val expiry = authRepository.getTokenExpiry()
        return galderixApiService.getBookingInstance(token, expiry, bookingInstanceId)
    }

    /**
     * Same paging setup as observeBookings, limited to the instances of bookingId with the given
     * status.
     */
    override fun observeInstances(bookingId: Long, bookingStatus: GalderixBookingStatus): Flow<PagingData<GalderixBookingInstanceDetails>> {
        return Pager(
            config = PagingConfig(pageSize = 10, initialLoadSize = 50, enablePlaceholders = false),
            pagingSourceFactory = {
                GalderixBookingInstancePagingSource(galderixApiService, authRepository, bookingId, bookingStatus)
            }
        ).flow
    }

    override suspend fun checkIn(code: CheckInRequest): BackEndResponse<GalderixBookingInstanceDetails> {
        val token = authRepository.getLastLoginTime()
        val expiry = authRepository.getTokenExpiry()
        return galderixApiService.checkIn(token, expiry, code)
    }

    /**
     * Looks up an instance by code without checking in; checkIn does the check-in.
     */
    override suspend fun lookupBooking(code: String): BackEndResponse<GalderixBookingInstanceDetails> {
        val token = authRepository.getLastLoginTime()
        val expiry = authRepository.getTokenExpiry()
        return galderixApiService.lookupBooking(token, expiry, code)
    }

    /**
     * Sorts by zoneName ascending; both values are passed to getZones as fixed strings.
     */
    override suspend fun getUserBookings(): BackEndResponse<List<MyBooking>> {
        val token = authRepository.getLastLoginTime()
        val expiry = authRepository.getTokenExpiry()
        return galderixApiService.getZones(token, expiry, "zoneName", "ASC")
    }

    override suspend fun cancelInstance(cancellationRequest: InstanceCancellationRequest): BackEndResponse<Boolean> {
        val token = authRepository.getLastLoginTime()
        val expiry = authRepository.getTokenExpiry()
        return galderixApiService.cancelInstance(token, expiry, cancellationRequest)
    }

    override suspend fun cancelBooking(id: Long, cancellationRequest: MainCancellationRequest): BackEndResponse<Boolean> {
        val token = authRepository.getLastLoginTime()
        val expiry = authRepository.getTokenExpiry()
        return galderixApiService.cancelBooking(token, expiry, id, cancellationRequest)
    }

    /**
     * Same arguments as cancelBooking, sent to the recurring cancellation endpoint.
     */
    override suspend fun cancelRecurringBooking(id: Long, cancellationRequest: MainCancellationRequest): BackEndResponse<Boolean> {
        val token = authRepository.getLastLoginTime()
        val expiry = authRepository.getTokenExpiry()
        return galderixApiService.cancelRecurringBooking(token, expiry, id, cancellationRequest)
    }
}
