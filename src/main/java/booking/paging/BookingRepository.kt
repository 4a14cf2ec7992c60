package booking.paging

import androidx.paging.PagingData
import com.jalletia.one.event.model.CancellationRequest
import com.jalletia.one.facility.constants.BookingStatus
import com.jalletia.one.facility.model.BookingCreditCriteria
import com.jalletia.one.facility.model.BookingDetailsRequest
import com.jalletia.one.facility.model.BookingDetailsResponse
import com.jalletia.one.facility.model.BookingInstanceDetails
import com.jalletia.one.facility.model.CheckInRequest
import com.jalletia.one.facility.model.SmartDeviceAction
import com.jalletia.one.facility.model.SmartDeviceCommand
import com.jalletia.one.facility.model.TimeSlotCriteria
import scopes.CoroutineScope2
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Contract for booking data: list screens page through Flows of PagingData, and one-shot calls are
 * suspend functions returning Any?, so callers must cast the result to the type they expect.
 */
interface BookingRepository {
    fun observeBookings(status: BookingStatus): Flow<PagingData<BookingDetailsResponse>>

    /**
     * Pages through the instances under one booking template, filtered by status, in the same way
     * observeBookings pages bookings.
     */
    fun observeBookingInstances(
        bookingTemplateId: Long,
        status: BookingStatus
    ): Flow<PagingData<BookingInstanceDetails>>

    suspend fun submitBooking(request: BookingDetailsRequest): Any?
    suspend fun updateBooking(id: Long, request: BookingDetailsRequest): Any?
    suspend fun getBookingDetails(request: BookingDetailsRequest): Any?
    suspend fun getBookingDetailsById(id: Long): Any?
    suspend fun getBookingsByDate(date: Date): Any?
    suspend fun getCheckInStatus(id: Long): Any?
    suspend fun getTimeSlots(request: TimeSlotCriteria): Any?
    suspend fun getBookingInstance(id: Long): Any?
    suspend fun cancelBookingInstance(id: Long, request: CancellationRequest): Any?
    suspend fun cancelBooking(id: Long, request: CancellationRequest): Any?
    suspend fun checkIn(request: CheckInRequest): Any?
    suspend fun deleteBooking(id: Long): Any?
    suspend fun getBookingSummary(): Any?
    fun createInstanceStateFlow(id: Long, scope: CoroutineScope2, coroutineContext: Job): MutableStateFlow<*>

    /**
     * Credit lookups and smart-device calls share this contract, so one repository serves both
     * booking and device screens.
     */
    suspend fun fetchCredits(): Any?

    suspend fun fetchCreditsByCriteria(criteria: BookingCreditCriteria): Any?

    suspend fun performSmartDeviceAction(command: SmartDeviceAction): Any?

    suspend fun sendSmartDeviceCommand(command: SmartDeviceCommand): Any?

    fun createBookingStateFlow(id: String, scope: CoroutineScope2, coroutineContext: Job): MutableStateFlow<*>

}
