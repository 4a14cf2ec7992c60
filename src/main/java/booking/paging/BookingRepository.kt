/*
 * Declares the booking data contract. Paged listings are exposed as Flows of PagingData, and
 * suspend calls create, update, cancel, check in to and delete bookings. Other calls look up time
 * slots, credits, payment details, system data, invite settings, QR codes and files, and control
 * smart devices. Every one-shot suspend call except sendDeviceCommand wraps its result in
 * NetworkResult. The two create...StateFlow methods return mutable state flows tied to a scope and
 * Job that the caller supplies.
 */
package booking.paging

import androidx.paging.PagingData
import app.facility.impl.BookingInstanceSummary
import app.facility.impl.NetworkResult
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
import com.jalletia.one.facility.model.SmartDeviceInfo
import com.jalletia.one.facility.model.SmartDeviceListInfo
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
import kotlinx.coroutines.CoroutineScope
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Contract for booking data: list screens page through Flows of PagingData, and one-shot calls are
 * suspend functions returning the backend's response.
 */
interface BookingRepository {
    /**
     * BookingPagingSource yields BookingDetailsResponse pages for a BookingStatus, which matches
     * this flow's item type.
     */
    fun observeBookings(status: BookingStatus): Flow<PagingData<BookingDetailsResponse>>

    /**
     * Instances are paged per booking template id and status. The items are
     * BookingInstanceDetails, the same type getBookingInstance returns for a single id.
     */
    fun observeBookingInstances(
        bookingTemplateId: Long,
        status: BookingStatus
    ): Flow<PagingData<BookingInstanceDetails>>

    /**
     * Submit and update both take a BookingDetailsRequest and return a Long; update also takes the
     * id of the booking to change.
     */
    suspend fun submitBooking(request: BookingDetailsRequest): NetworkResult<Long>
    suspend fun updateBooking(id: Long, request: BookingDetailsRequest): NetworkResult<Long>
    suspend fun getBookingDetails(request: BookingDetailsRequest): NetworkResult<BookingDetailsResponse>
    suspend fun getBookingDetailsById(id: Long): NetworkResult<BookingDetailsResponse>
    suspend fun getBookingsByDate(date: Date): NetworkResult<List<BookingDetailsResponse>>
    suspend fun getCheckInStatus(id: Long): NetworkResult<QrCode>
    suspend fun getTimeSlots(request: TimeSlotCriteria): NetworkResult<List<FacilityTimeSlotInfo>>
    suspend fun getBookingInstance(id: Long): NetworkResult<BookingInstanceDetails>
    /**
     * Cancelling a single instance and cancelling a whole booking take the same
     * CancellationRequest. The Unit results report only success or failure.
     */
    suspend fun cancelBookingInstance(id: Long, request: CancellationRequest): NetworkResult<Unit>
    suspend fun cancelBooking(id: Long, request: CancellationRequest): NetworkResult<Unit>
    suspend fun checkIn(request: CheckInRequest): NetworkResult<Unit>
    suspend fun deleteBooking(id: Long): NetworkResult<Unit>
    suspend fun getBookingSummary(): NetworkResult<List<BookingInstanceSummary>>
    /**
     * Takes a numeric id and returns SmartDeviceListInfo, whereas createBookingStateFlow takes a
     * String id. The returned flow is mutable, so callers can write to it as well as collect it.
     */
    fun createInstanceStateFlow(id: Long, scope: CoroutineScope, coroutineContext: Job): MutableStateFlow<SmartDeviceListInfo>

    suspend fun fetchCredits(): NetworkResult<BookingCreditInfo>

    suspend fun fetchCreditsByCriteria(criteria: BookingCreditCriteria): NetworkResult<RemainingBookingCredits>

    suspend fun performSmartDeviceAction(command: SmartDeviceAction): NetworkResult<SmartDevice>

    suspend fun sendSmartDeviceCommand(command: SmartDeviceCommand): NetworkResult<SmartDevice>

    fun createBookingStateFlow(id: String, scope: CoroutineScope, coroutineContext: Job): MutableStateFlow<SmartDeviceInfo>

    /**
     * Returns SmartDevice directly rather than inside a NetworkResult, so failures are not
     * reported through a result wrapper.
     */
    suspend fun sendDeviceCommand(deviceId: String, data: SmartDeviceCommandData): SmartDevice

    suspend fun getPaymentDetails(request: BookingDetailsRequest): NetworkResult<PaymentDetails>

    suspend fun getSystemData(date: Date): NetworkResult<List<SystemData>>

    suspend fun getInviteSetting(): NetworkResult<InviteSettingInfo>

    suspend fun getQrCode(facilityId: Long): NetworkResult<QrCode>

    suspend fun downloadFile(fileId: Long): NetworkResult<RemoteFileData>

}
