/*
 * Declares the suspend Retrofit endpoints for galderix bookings: lookup data (zones, recurrence
 * options, start and end time slots, free hotdesks), paged lists of bookings and their instances,
 * and the calls that create, check in, end and cancel them. Each method turns its arguments into
 * path segments, query parameters or a request body written by the converter the Retrofit client
 * is built with. One TimeSlotCriteria type is posted to three endpoints (start times, end times,
 * available hotdesks), so a single criteria object can drive all three. All calls are suspend
 * functions and must run inside a coroutine.
 */
package app.galderix.api

import com.jalletia.one.common.model.BackEndResponse
import com.jalletia.one.common.model.PagedData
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

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import kotlin.Unit

import retrofit2.Response

/**
 * Retrofit service for galderix bookings; every path is scoped to one office centre and one user,
 * and each call returns the raw Response so callers can check the HTTP status before reading the
 * BackEndResponse body.
 */
interface GalderixApi {

    /**
     * The date string goes into the path as given, so its format is set by the caller; Retrofit
     * percent-encodes it because the annotation leaves encoded false.
     */
    @GET("office-centres/{officeCentreId}/users/{userId}/galderix-bookings/get-monthly-recurrence-option/{date}")
    suspend fun getMonthlyRecurrenceOptions(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Path("date") date: String,
    ): Response<BackEndResponse<List<SystemData>>>

    /**
     * POST is used because the time window travels in the body, while zoneId in the path limits
     * the search to one zone.
     */
    @POST("office-centres/{officeCentreId}/users/{userId}/galderix-zones/{zoneId}/get-available-hotdesks")
    suspend fun getAvailableHotdesks(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Path("zoneId") zoneId: Long,
        @Body criteria: TimeSlotCriteria,
    ): Response<BackEndResponse<List<GalderixAvailability>>>

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null status and the default
     * null statusArray drop those filters from the URL; a non-null status is turned into text by
     * the client's string converter.
     */
    @GET("office-centres/{officeCentreId}/users/{userId}/galderix-booking-instances")
    suspend fun getGalderixBookingInstances(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Query("galderixBookingId") bookingId: Long,
        @Query("status") status: GalderixBookingStatus?,
        @Query("statusArr") statusArray: String? = null,
        @Query("page") page: Long,
        @Query("limit") pageSize: Long,
        @Query("sortProperties") sortProperties: String,
        @Query("sortDirection") sortDirection: String,
    ): Response<BackEndResponse<PagedData<GalderixBookingInstanceDetails>>>

    /**
     * The instance to check in is named inside the request body, unlike endBooking, which carries
     * the instance id in the path.
     */
    @PUT("office-centres/{officeCentreId}/users/{userId}/galderix-booking-instances/check-in")
    suspend fun checkIn(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Body request: CheckInRequest,
    ): Response<BackEndResponse<Unit>>

    /**
     * The key is a free-form string path segment and is percent-encoded like the date above.
     */
    @GET("office-centres/{officeCentreId}/users/{userId}/hotdesks/get-by-galderix-key/{galderixKey}")
    suspend fun getGalderixByKey(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Path("galderixKey") galderixKey: String,
    ): Response<BackEndResponse<GalderixInfo>>

    /**
     * Sends no body; with a Unit payload, only the HTTP status and the BackEndResponse wrapper
     * tell the caller whether it worked.
     */
    @PUT("office-centres/{officeCentreId}/users/{userId}/galderix-booking-instances/{instanceId}/end-booking")
    suspend fun endBooking(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Path("instanceId") instanceId: Long,
    ): Response<BackEndResponse<Unit>>

    /**
     * Takes the same booking id and MainCancellationRequest body as cancelUpcomingBooking; the two
     * differ only in the last path segment.
     */
    @PUT("office-centres/{officeCentreId}/users/{userId}/galderix-bookings/{bookingId}/cancel")
    suspend fun cancelBooking(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Path("bookingId") bookingId: Long,
        @Body request: MainCancellationRequest,
    ): Response<BackEndResponse<Unit>>

    @GET("office-centres/{officeCentreId}/users/{userId}/galderix-bookings/get-recurrence-frequency-option")
    suspend fun getRecurrenceFrequencyOptions(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
    ): Response<BackEndResponse<List<SystemData>>>

    /**
     * Takes the same filter, paging and sort parameters as getGalderixBookingInstances but without
     * the galderixBookingId query.
     */
    @GET("office-centres/{officeCentreId}/users/{userId}/galderix-bookings")
    suspend fun getGalderixBookings(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Query("status") status: GalderixBookingStatus?,
        @Query("statusArr") statusArray: String? = null,
        @Query("page") page: Long,
        @Query("limit") pageSize: Long,
        @Query("sortProperties") sortProperties: String,
        @Query("sortDirection") sortDirection: String,
    ): Response<BackEndResponse<PagedData<GalderixBookingDetails>>>

    /**
     * Shares its criteria body and TimeSlotInfo result type with getEndTime; only the path
     * differs.
     */
    @POST("office-centres/{officeCentreId}/users/{userId}/galderix-bookings/get-start-time")
    suspend fun getStartTime(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Body criteria: TimeSlotCriteria,
    ): Response<BackEndResponse<List<TimeSlotInfo>>>

    /**
     * Returns a plain list rather than PagedData, so there are no page or limit parameters, only
     * sorting.
     */
    @GET("office-centres/{officeCentreId}/users/{userId}/galderix-zones/drop-down")
    suspend fun getGalderixZonesDropDown(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Query("sortProperties") sortProperties: String,
        @Query("sortDirection") sortDirection: String,
    ): Response<BackEndResponse<List<GalderixZoneInfo>>>

    @PUT("office-centres/{officeCentreId}/users/{userId}/galderix-bookings/{bookingId}/cancel-upcoming")
    suspend fun cancelUpcomingBooking(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Path("bookingId") bookingId: Long,
        @Body request: MainCancellationRequest,
    ): Response<BackEndResponse<Unit>>

    /**
     * No id appears in the path, so the instances to cancel come only from the request body.
     */
    @PUT("office-centres/{officeCentreId}/users/{userId}/galderix-booking-instances/cancel")
    suspend fun cancelInstances(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Body request: InstanceCancellationRequest,
    ): Response<BackEndResponse<Unit>>

    @POST("office-centres/{officeCentreId}/users/{userId}/galderix-bookings/get-end-time")
    suspend fun getEndTime(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Body criteria: TimeSlotCriteria,
    ): Response<BackEndResponse<List<TimeSlotInfo>>>

    /**
     * The response carries the created booking as GalderixBookingDetails, the same type
     * getGalderixBooking returns.
     */
    @POST("office-centres/{officeCentreId}/users/{userId}/galderix-bookings")
    suspend fun createBooking(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Body request: GalderixBookingRequest,
    ): Response<BackEndResponse<GalderixBookingDetails>>

    @GET("office-centres/{officeCentreId}/users/{userId}/galderix-bookings/{bookingId}")
    suspend fun getGalderixBooking(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Path("bookingId") bookingId: Long,
    ): Response<BackEndResponse<GalderixBookingDetails>>
}
