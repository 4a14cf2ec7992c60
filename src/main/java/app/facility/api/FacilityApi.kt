package app.facility.api

import com.jalletia.one.common.model.BackEndResponse
import com.jalletia.one.common.model.PagedData
import com.jalletia.one.common.model.RemoteFileData
import com.jalletia.one.common.model.SystemData
import com.jalletia.one.event.constants.ActivityStatus
import com.jalletia.one.event.model.CancellationRequest
import com.jalletia.one.facility.constants.BookingStatus
import com.jalletia.one.facility.model.BookingCreditCriteria
import com.jalletia.one.facility.model.BookingCreditInfo
import com.jalletia.one.facility.model.BookingDetailsRequest
import com.jalletia.one.facility.model.BookingDetailsResponse
import com.jalletia.one.facility.model.BookingInstanceDetails
import com.jalletia.one.facility.model.CheckInRequest
import com.jalletia.one.facility.model.FacilityTimeSlotInfo
import com.jalletia.one.facility.model.InviteSettingInfo
import com.jalletia.one.facility.model.PaymentDetails
import com.jalletia.one.facility.model.QrCode
import com.jalletia.one.facility.model.RemainingBookingCredits
import com.jalletia.one.facility.model.SmartDevice
import com.jalletia.one.facility.model.SmartDeviceAction
import com.jalletia.one.facility.model.SmartDeviceCommand
import com.jalletia.one.facility.model.TimeSlotCriteria
import app.facility.impl.BookingInstanceSummary
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Tag

/**
 * Retrofit service for facility (room and resource) bookings: time slots, bookings and their
 * instances, credits, check-in and the smart devices of a booked room. Paths are scoped to one
 * office centre and one user, in the style of the galderix bookings. Every call takes the trailing
 * flag that the callers pass (BooleanProvider); it travels as a request tag, not on the wire.
 */
interface FacilityApi {

    @POST("office-centres/{officeCentreId}/users/{userId}/facility-bookings/get-time-slots")
    suspend fun getTimeSlots(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Body criteria: TimeSlotCriteria,
        @Query("facilityCategoryId") categoryId: Long?,
        @Query("capacity") capacity: Int?,
        @Query("page") page: Long?,
        @Query("limit") limit: Long?,
        @Query("sortProperties") sortProperties: String,
        @Query("sortDirection") sortDirection: String,
        @Tag flag: Boolean?,
    ): Response<BackEndResponse<List<FacilityTimeSlotInfo>>>

    @GET("office-centres/{officeCentreId}/users/{userId}/facility-bookings")
    suspend fun getBookings(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Query("status") status: BookingStatus,
        @Query("page") page: Long,
        @Query("limit") limit: Long,
        @Query("sortProperties") sortProperties: String,
        @Query("sortDirection") sortDirection: String,
        @Tag flag: Boolean?,
    ): Response<BackEndResponse<PagedData<BookingDetailsResponse>>>

    @GET("office-centres/{officeCentreId}/users/{userId}/facility-booking-instances")
    suspend fun getBookingInstances(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Query("facilityBookingId") bookingId: Long,
        @Query("status") status: BookingStatus,
        @Query("page") page: Long,
        @Query("limit") limit: Long,
        @Query("sortProperties") sortProperties: String,
        @Query("sortDirection") sortDirection: String,
        @Tag flag: Boolean?,
    ): Response<BackEndResponse<PagedData<BookingInstanceDetails>>>

    @GET("office-centres/{officeCentreId}/users/{userId}/facilities/{facilityId}/activity-bookings")
    suspend fun getActivityBookings(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Path("facilityId") facilityId: Long,
        @Query("statusArray") statuses: List<ActivityStatus>,
        @Query("page") page: Long,
        @Query("limit") limit: Long,
        @Query("sortProperties") sortProperties: String,
        @Query("sortDirection") sortDirection: String,
        @Tag flag: Boolean?,
    ): Response<BackEndResponse<PagedData<BookingDetailsResponse>>>

    @GET("office-centres/{officeCentreId}/users/{userId}/facility-bookings/{bookingId}")
    suspend fun getBookingDetailsById(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Path("bookingId") bookingId: Long,
        @Tag flag: Boolean?,
    ): Response<BackEndResponse<BookingDetailsResponse>>

    @GET("office-centres/{officeCentreId}/users/{userId}/facility-bookings/get-credits")
    suspend fun getBookingCredits(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Tag flag: Boolean?,
    ): Response<BackEndResponse<BookingCreditInfo>>

    @POST("office-centres/{officeCentreId}/users/{userId}/facility-bookings/get-credits-by-criteria")
    suspend fun getBookingCreditsByCriteria(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Body criteria: BookingCreditCriteria,
        @Tag flag: Boolean?,
    ): Response<BackEndResponse<RemainingBookingCredits>>

    /** Previews a request: the booking as the server would create it, with its sessions. */
    @POST("office-centres/{officeCentreId}/users/{userId}/facility-bookings/get-by-date-range")
    suspend fun getBookingsByDateRange(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Body request: BookingDetailsRequest,
        @Tag flag: Boolean?,
    ): Response<BackEndResponse<BookingDetailsResponse>>

    @GET("office-centres/{officeCentreId}/users/{userId}/facility-bookings/get-by-date/{date}")
    suspend fun getBookingsByDate(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Path("date") date: String,
        @Tag flag: Boolean?,
    ): Response<BackEndResponse<List<BookingDetailsResponse>>>

    @POST("office-centres/{officeCentreId}/users/{userId}/facility-bookings")
    suspend fun createBooking(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Body request: BookingDetailsRequest,
        @Tag flag: Boolean?,
    ): Response<BackEndResponse<Long>>

    @PUT("office-centres/{officeCentreId}/users/{userId}/facility-bookings/{bookingId}")
    suspend fun updateBooking(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Path("bookingId") bookingId: Long,
        @Body request: BookingDetailsRequest,
        @Tag flag: Boolean?,
    ): Response<BackEndResponse<Long>>

    @DELETE("office-centres/{officeCentreId}/users/{userId}/facility-bookings/{bookingId}")
    suspend fun deleteBooking(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Path("bookingId") bookingId: Long,
        @Tag flag: Boolean?,
    ): Response<BackEndResponse<Unit>>

    @PUT("office-centres/{officeCentreId}/users/{userId}/facility-bookings/{bookingId}/cancel")
    suspend fun cancelBooking(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Path("bookingId") bookingId: Long,
        @Body request: CancellationRequest,
        @Tag flag: Boolean?,
    ): Response<BackEndResponse<Unit>>

    @GET("office-centres/{officeCentreId}/users/{userId}/facility-booking-instances/{instanceId}")
    suspend fun getBookingInstanceDetails(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Path("instanceId") instanceId: Long,
        @Tag flag: Boolean?,
    ): Response<BackEndResponse<BookingInstanceDetails>>

    @PUT("office-centres/{officeCentreId}/users/{userId}/facility-booking-instances/{instanceId}/cancel")
    suspend fun cancelBookingInstance(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Path("instanceId") instanceId: Long,
        @Body request: CancellationRequest,
        @Tag flag: Boolean?,
    ): Response<BackEndResponse<Unit>>

    @GET("office-centres/{officeCentreId}/users/{userId}/facility-bookings/summary")
    suspend fun getBookingSummary(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Tag flag: Boolean?,
    ): Response<BackEndResponse<List<BookingInstanceSummary>>>

    /** The instance to check in is named inside the request body, not in the path. */
    @PUT("office-centres/{officeCentreId}/users/{userId}/facility-booking-instances/check-in")
    suspend fun checkIn(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Body request: CheckInRequest,
        @Tag flag: Boolean?,
    ): Response<BackEndResponse<Unit>>

    @GET("office-centres/{officeCentreId}/facility-bookings/{bookingId}/check-in-qr-code")
    suspend fun getCheckInQrCode(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("bookingId") bookingId: Long,
        @Tag flag: Boolean?,
    ): Response<BackEndResponse<QrCode>>

    @POST("office-centres/{officeCentreId}/users/{userId}/facility-bookings/get-payment-details")
    suspend fun getPaymentDetails(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Body request: BookingDetailsRequest,
        @Tag flag: Boolean?,
    ): Response<BackEndResponse<PaymentDetails>>

    /** The date is placed into the path as given ("dd-MM-yyyy"). */
    @GET("office-centres/{officeCentreId}/users/{userId}/facility-bookings/get-monthly-recurrence-option/{date}")
    suspend fun getMonthlyRecurrenceOption(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Path("date") date: String,
        @Tag flag: Boolean?,
    ): Response<BackEndResponse<List<SystemData>>>

    @GET("office-centres/{officeCentreId}/users/{userId}/facility-bookings/invite-setting")
    suspend fun getInviteSetting(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Tag flag: Boolean?,
    ): Response<BackEndResponse<InviteSettingInfo>>

    @GET("office-centres/{officeCentreId}/users/{userId}/facilities/{facilityId}/qr-code")
    suspend fun getQrCode(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Path("facilityId") facilityId: Long,
        @Tag flag: Boolean?,
    ): Response<BackEndResponse<QrCode>>

    @GET("system-files/{fileId}/download")
    suspend fun downloadFile(
        @Path("fileId") fileId: Long,
        @Tag flag: Boolean?,
    ): Response<BackEndResponse<RemoteFileData>>

    @GET("office-centres/{officeCentreId}/users/{userId}/smart-devices")
    suspend fun getSmartDevices(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Query("sinceTime") sinceTime: Long,
        @Tag flag: Boolean?,
    ): Response<BackEndResponse<List<SmartDevice>>>

    /** Answers the device as it stands after the action (REFRESH only reads it). */
    @POST("users/{userId}/smart-devices/perform-action")
    suspend fun performSmartDevice(
        @Path("userId") userId: Long,
        @Body action: SmartDeviceAction,
        @Tag flag: Boolean?,
    ): Response<BackEndResponse<SmartDevice>>

    /** Answers the device with the command applied. */
    @POST("users/{userId}/smart-devices/send-command")
    suspend fun sendSmartDeviceCommand(
        @Path("userId") userId: Long,
        @Body command: SmartDeviceCommand,
        @Tag flag: Boolean?,
    ): Response<BackEndResponse<SmartDevice>>
}
