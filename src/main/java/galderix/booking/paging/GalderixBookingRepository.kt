package galderix.booking.paging

import androidx.paging.PagingData

import com.jalletia.one.galderix.constants.GalderixBookingStatus
import com.jalletia.one.galderix.model.CheckInRequest
import com.jalletia.one.galderix.model.GalderixBookingDetails
import com.jalletia.one.galderix.model.GalderixBookingInstanceDetails
import com.jalletia.one.galderix.model.GalderixBookingRequest
import com.jalletia.one.galderix.model.InstanceCancellationRequest
import com.jalletia.one.galderix.model.MainCancellationRequest
import com.jalletia.one.galderix.model.TimeSlotCriteria

import kotlinx.coroutines.flow.Flow

/**
 * Most calls return Any?, so callers must check or cast the result type themselves.
 */
interface GalderixBookingRepository {

  /**
   * Lookup and mutation calls are suspend and are meant to be called from a coroutine; only the
   * paging observers below return cold flows.
   */
  suspend fun getGalderixConfig(): Any?

  suspend fun searchTimeSlots(criteria: TimeSlotCriteria): Any?

  suspend fun fetchAvailability(officeCentreId: Long, criteria: TimeSlotCriteria): Any?

  suspend fun createBooking(request: GalderixBookingRequest): Any?

  suspend fun getBookingDetails(reference: String): Any?

  suspend fun fetchBookingDetails(bookingId: Long): Any?

  suspend fun getUserBookings(): Any?

  suspend fun getBookingInstance(instanceId: Long): Any?

  suspend fun fetchTimeSlots(criteria: TimeSlotCriteria): Any?

  suspend fun cancelBooking(bookingId: Long, request: MainCancellationRequest): Any?

  suspend fun cancelRecurringBooking(bookingId: Long, request: MainCancellationRequest): Any?

  suspend fun cancelInstance(request: InstanceCancellationRequest): Any?

  suspend fun checkIn(request: CheckInRequest): Any?

  suspend fun lookupBooking(reference: String): Any?

  // Paging 3 Operations
  fun observeBookings(status: GalderixBookingStatus): Flow<PagingData<GalderixBookingDetails>>

  /**
   * Instances of one booking are paged per bookingId and filtered by status; each collection
   * builds its own PagingData stream.
   */
  fun observeInstances(bookingId: Long, status: GalderixBookingStatus): Flow<PagingData<GalderixBookingInstanceDetails>>
}
