package galderix.booking.paging

import androidx.paging.PagingData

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

import kotlinx.coroutines.flow.Flow
import retrofit2.Response

/**
 * Calls return the raw Retrofit response, so callers check the HTTP status and the envelope's
 * success flag themselves (ResponseUtils.toResource).
 */
interface GalderixBookingRepository {

  /**
   * Lookup and mutation calls are suspend and are meant to be called from a coroutine; only the
   * paging observers below return cold flows.
   */
  /** The recurrence frequency options (daily, weekly, monthly ...). */
  suspend fun getGalderixConfig(): Response<BackEndResponse<List<SystemData>>>

  /** Start times for the criteria. */
  suspend fun searchTimeSlots(criteria: TimeSlotCriteria): Response<BackEndResponse<List<TimeSlotInfo>>>

  /** Available hot desks of zone [officeCentreId] for the criteria. */
  suspend fun fetchAvailability(officeCentreId: Long, criteria: TimeSlotCriteria): Response<BackEndResponse<List<GalderixAvailability>>>

  suspend fun createBooking(request: GalderixBookingRequest): Response<BackEndResponse<GalderixBookingDetails>>

  /** The hot desk with the scanned galderix key. */
  suspend fun getBookingDetails(reference: String): Response<BackEndResponse<GalderixInfo>>

  /** Ends the booking instance early. */
  suspend fun fetchBookingDetails(bookingId: Long): Response<BackEndResponse<Unit>>

  /** The zones a desk can be booked in. */
  suspend fun getUserBookings(): Response<BackEndResponse<List<GalderixZoneInfo>>>

  suspend fun getBookingInstance(instanceId: Long): Response<BackEndResponse<GalderixBookingDetails>>

  /** End times for the criteria. */
  suspend fun fetchTimeSlots(criteria: TimeSlotCriteria): Response<BackEndResponse<List<TimeSlotInfo>>>

  suspend fun cancelBooking(bookingId: Long, request: MainCancellationRequest): Response<BackEndResponse<Unit>>

  suspend fun cancelRecurringBooking(bookingId: Long, request: MainCancellationRequest): Response<BackEndResponse<Unit>>

  suspend fun cancelInstance(request: InstanceCancellationRequest): Response<BackEndResponse<Unit>>

  suspend fun checkIn(request: CheckInRequest): Response<BackEndResponse<Unit>>

  /** The monthly recurrence options for a start date. */
  suspend fun lookupBooking(reference: String): Response<BackEndResponse<List<SystemData>>>

  // Paging 3 Operations
  fun observeBookings(status: GalderixBookingStatus): Flow<PagingData<GalderixBookingDetails>>

  /**
   * Instances of one booking are paged per bookingId and filtered by status; each collection
   * builds its own PagingData stream.
   */
  fun observeInstances(bookingId: Long, status: GalderixBookingStatus): Flow<PagingData<GalderixBookingInstanceDetails>>
}
