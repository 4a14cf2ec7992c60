/*
 * Handles hot desk bookings by forwarding each call to the hot desk API with two auth values read
 * fresh from the auth repository. Every suspend method reads getLastLoginTime and getTokenExpiry
 * at call time. It passes them as the first two arguments and returns the Retrofit Response
 * untouched, with no status check, retry or caching. The two list streams do not call the API
 * directly. They build Paging 3 pagers whose paging sources receive the API and the auth
 * repository and fetch pages themselves. The repository holds no mutable state, so calls can come
 * in any order.
 */
package galderix

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.auth2.AuthRepository
import app.galderix.api.GalderixApi
import app.log.DispatcherProvider
import com.jalletia.one.common.model.BackEndResponse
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
import galderix.booking.paging.GalderixBookingPagingSource
import galderix.booking.paging.GalderixBookingRepository
import kotlinx.coroutines.flow.Flow
import mu.KotlinLogging
import retrofit2.Response

/**
 * Repository for hot desk bookings backed by the hot desk API.
 */
class GalderixRepository(
    @JvmField val galderixApiService: GalderixApi,
    @JvmField val authRepository: AuthRepository,
    private val dispatchers: DispatcherProvider
) : GalderixBookingRepository {

    private val logger = KotlinLogging.logger {}

    /**
     * Reading both values per call means a re-login between calls is picked up without rebuilding
     * the repository.
     */
    override suspend fun fetchAvailability(zoneId: Long, criteria: TimeSlotCriteria): Response<BackEndResponse<List<GalderixAvailability>>> {
        val token = authRepository.getLastLoginTime()
        val expiry = authRepository.getTokenExpiry()
        return galderixApiService.getAvailableHotdesks(token, expiry, zoneId, criteria)
    }

    /**
     * Returns the start times matching the criteria, whereas fetchTimeSlots returns the end times.
     */
    override suspend fun searchTimeSlots(criteria: TimeSlotCriteria): Response<BackEndResponse<List<TimeSlotInfo>>> {
        val token = authRepository.getLastLoginTime()
        val expiry = authRepository.getTokenExpiry()
        return galderixApiService.getStartTime(token, expiry, criteria)
    }

    /**
     * Takes the same criteria type as searchTimeSlots but goes to the end-time endpoint. Both
     * return lists of TimeSlotInfo.
     */
    override suspend fun fetchTimeSlots(criteria: TimeSlotCriteria): Response<BackEndResponse<List<TimeSlotInfo>>> {
        val token = authRepository.getLastLoginTime()
        val expiry = authRepository.getTokenExpiry()
        return galderixApiService.getEndTime(token, expiry, criteria)
    }

    /**
     * Loads the recurrence frequency options, without zone or criteria, unlike fetchAvailability.
     */
    override suspend fun getGalderixConfig(): Response<BackEndResponse<List<SystemData>>> {
        val token = authRepository.getLastLoginTime()
        val expiry = authRepository.getTokenExpiry()
        return galderixApiService.getRecurrenceFrequencyOptions(token, expiry)
    }

    /**
     * The request is forwarded unchanged. The created booking comes back in the response body, and
     * a failed HTTP status reaches the caller inside the Response, not as an exception.
     */
    override suspend fun createBooking(bookingRequest: GalderixBookingRequest): Response<BackEndResponse<GalderixBookingDetails>> {
        val token = authRepository.getLastLoginTime()
        val expiry = authRepository.getTokenExpiry()
        return galderixApiService.createBooking(token, expiry, bookingRequest)
    }

    /**
     * Looks a booking up by its string reference through getGalderixByKey, unlike
     * getBookingInstance, which takes a numeric id.
     */
    override suspend fun getBookingDetails(reference: String): Response<BackEndResponse<GalderixInfo>> {
        val token = authRepository.getLastLoginTime()
        val expiry = authRepository.getTokenExpiry()
        return galderixApiService.getGalderixByKey(token, expiry, reference)
    }

    /**
     * The first load asks for 50 items and later loads ask for 10. With placeholders off, the list
     * holds only loaded items. The factory builds a new paging source each time the pager needs
     * one, because a paging source cannot be reused after invalidation.
     */
    override fun observeBookings(bookingStatus: GalderixBookingStatus): Flow<PagingData<GalderixBookingDetails>> {
        return Pager(
            config = PagingConfig(pageSize = 10, initialLoadSize = 50, enablePlaceholders = false),
            pagingSourceFactory = {
                GalderixBookingPagingSource(galderixApiService, authRepository, bookingStatus)
            }
        ).flow
    }

    /**
     * Sends the id to the endBooking endpoint and expects no payload, so only the status and
     * envelope of the response carry information.
     */
    override suspend fun fetchBookingDetails(id: Long): Response<BackEndResponse<Unit>> {
        val token = authRepository.getLastLoginTime()
        val expiry = authRepository.getTokenExpiry()
        return galderixApiService.endBooking(token, expiry, id)
    }

    /**
     * Loads one booking with its details.
     */
    override suspend fun getBookingInstance(bookingInstanceId: Long): Response<BackEndResponse<GalderixBookingDetails>> {
        val token = authRepository.getLastLoginTime()
        val expiry = authRepository.getTokenExpiry()
        return galderixApiService.getGalderixBooking(token, expiry, bookingInstanceId)
    }

    /**
     * Uses the same sizes as observeBookings: 50 items first, then 10 per page. Each new source is
     * scoped to both the parent booking id and the status.
     */
    override fun observeInstances(bookingId: Long, bookingStatus: GalderixBookingStatus): Flow<PagingData<GalderixBookingInstanceDetails>> {
        return Pager(
            config = PagingConfig(pageSize = 10, initialLoadSize = 50, enablePlaceholders = false),
            pagingSourceFactory = {
                GalderixBookingInstancePagingSource(galderixApiService, authRepository, bookingId, bookingStatus)
            }
        ).flow
    }

    /**
     * Forwards the check-in request as built by the caller. The body has no data, so success or
     * failure is read from the response.
     */
    override suspend fun checkIn(code: CheckInRequest): Response<BackEndResponse<Unit>> {
        val token = authRepository.getLastLoginTime()
        val expiry = authRepository.getTokenExpiry()
        return galderixApiService.checkIn(token, expiry, code)
    }

    /**
     * Loads the monthly recurrence options for the start date [code].
     */
    override suspend fun lookupBooking(code: String): Response<BackEndResponse<List<SystemData>>> {
        // The start date is passed as a plain string, so its format is up to the caller and the
        // API.
        val token = authRepository.getLastLoginTime()
        val expiry = authRepository.getTokenExpiry()
        return galderixApiService.getMonthlyRecurrenceOptions(token, expiry, code)
    }

    /**
     * Sorts by zoneName ascending; both values are passed to the zone drop-down as fixed strings.
     */
    override suspend fun getUserBookings(): Response<BackEndResponse<List<GalderixZoneInfo>>> {
        val token = authRepository.getLastLoginTime()
        val expiry = authRepository.getTokenExpiry()
        return galderixApiService.getGalderixZonesDropDown(token, expiry, "zoneName", "ASC")
    }

    /**
     * Instance cancellation carries its targets in the request body. The two main-booking
     * cancellations below also take the booking id as a separate argument.
     */
    override suspend fun cancelInstance(cancellationRequest: InstanceCancellationRequest): Response<BackEndResponse<Unit>> {
        val token = authRepository.getLastLoginTime()
        val expiry = authRepository.getTokenExpiry()
        return galderixApiService.cancelInstances(token, expiry, cancellationRequest)
    }

    /**
     * Uses the cancelBooking endpoint. The request type and id are the same as in
     * cancelRecurringBooking, which uses cancelUpcomingBooking.
     */
    override suspend fun cancelBooking(id: Long, cancellationRequest: MainCancellationRequest): Response<BackEndResponse<Unit>> {
        val token = authRepository.getLastLoginTime()
        val expiry = authRepository.getTokenExpiry()
        return galderixApiService.cancelBooking(token, expiry, id, cancellationRequest)
    }

    /**
     * Shares MainCancellationRequest with cancelBooking, so the endpoint alone decides which
     * bookings are affected.
     */
    override suspend fun cancelRecurringBooking(id: Long, cancellationRequest: MainCancellationRequest): Response<BackEndResponse<Unit>> {
        val token = authRepository.getLastLoginTime()
        val expiry = authRepository.getTokenExpiry()
        return galderixApiService.cancelUpcomingBooking(token, expiry, id, cancellationRequest)
    }
}
