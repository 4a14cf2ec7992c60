package app.facility.impl

import app.auth2.AuthRepository
import app.facility.api.FacilityApi
import app.log.DispatcherProvider
import com.jalletia.one.event.constants.RecurrenceFrequency
import com.jalletia.one.event.model.CancellationRequest
import com.jalletia.one.facility.model.BookingCreditCriteria
import com.jalletia.one.facility.model.BookingDetailsRequest
import com.jalletia.one.facility.model.TimeSlotCriteria
import java.lang.reflect.Proxy
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendServer

/**
 * The facility booking rules as the app's repository drives them against the backend stand-in: a
 * booked slot is no longer offered on any date of its recurrence, cancelling frees it again, and a
 * single session can be cancelled on its own, and each booked hour uses the month's credits.
 */
@RunWith(RobolectricTestRunner::class)
class FacilityBookingRulesTest {
    private lateinit var server: BackendServer
    private lateinit var repository: FacilityRepositoryImpl

    private val day: LocalDate = LocalDate.now().plusDays(2)
    private val format = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US)

    @Before
    fun setUp() {
        server = BackendServer(0).start()
        val http = OkHttpClient()
        val login = JSONObject().put("emailAddress", "demo@example.com").put("password", "Demo@1234")
            .put("deviceInfo", JSONObject().put("installationId", "test-device"))
        val token = http.newCall(
            Request.Builder().url(server.url() + "mobile/auth/login")
                .post(login.toString().toRequestBody("application/json".toMediaType())).build()
        ).execute().use { JSONObject(it.body!!.string()).getJSONObject("data").getString("accessToken") }
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build()
        val api = Retrofit.Builder().baseUrl(server.url()).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(FacilityApi::class.java)
        // The demo user is user 1 of office centre 1.
        val auth = Proxy.newProxyInstance(AuthRepository::class.java.classLoader, arrayOf(AuthRepository::class.java)) { _, m, _ ->
            when (m.name) {
                "getLastLoginTime", "getTokenExpiry" -> 1L
                else -> throw UnsupportedOperationException(m.name)
            }
        } as AuthRepository
        val dispatchers = Proxy.newProxyInstance(DispatcherProvider::class.java.classLoader, arrayOf(DispatcherProvider::class.java)) { _, m, _ ->
            throw UnsupportedOperationException(m.name)
        } as DispatcherProvider
        repository = FacilityRepositoryImpl(api, unusedEvents(), auth, dispatchers)
    }

    @After
    fun tearDown() = server.stop()

    private fun unusedEvents(): app.event.paging.EventRepository =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(app.event.paging.EventRepository::class.java)) { _, m, _ ->
            throw UnsupportedOperationException(m.name)
        } as app.event.paging.EventRepository

    /** Whether the 10:00 slot of facility 101 is free on [date]. */
    private fun tenOClockFree(date: LocalDate): Boolean = runBlocking {
        val criteria = TimeSlotCriteria(startDate = format.format(date), endDate = format.format(date), allDay = false, facilityId = 101L)
        val response = repository.getTimeSlots(criteria)
        assertTrue(response.isSuccessful)
        val slots = response.body()!!.data!!.single { it.facility?.facilityId == 101L }.timeSlots!!
        slots.single { it.fromTime == "10:00 AM" }.available
    }

    @Test
    fun weeklyBookingTakesTheSlotOnEveryDateUntilCancelled() = runBlocking {
        val nextWeek = day.plusWeeks(1)
        assertTrue(tenOClockFree(day))
        assertTrue(tenOClockFree(nextWeek))

        val request = BookingDetailsRequest(
            title = "Planning", startDate = format.format(day), endDate = format.format(nextWeek),
            recurrenceFrequency = RecurrenceFrequency.WEEKLY, daysOfWeek = listOf(day.dayOfWeek.name),
            allDay = false, startTime = "10:00 AM", endTime = "11:00 AM", facilityId = 101L
        )
        val created = repository.submitBooking(request)
        assertTrue(created.body()?.message, created.isSuccessful)
        val bookingId = created.body()!!.data!!

        assertFalse(tenOClockFree(day))
        assertFalse(tenOClockFree(nextWeek))
        // The same slot is refused to a second booking.
        assertFalse(repository.submitBooking(request.copy(title = "Again")).isSuccessful)

        val cancelled = repository.cancelBooking(bookingId, CancellationRequest(cancelRemark = "No longer needed"))
        assertTrue(cancelled.isSuccessful)
        assertTrue(tenOClockFree(day))
        assertTrue(tenOClockFree(nextWeek))
    }

    @Test
    fun cancellingOneSessionFreesOnlyThatDate() = runBlocking {
        val nextWeek = day.plusWeeks(1)
        val created = repository.submitBooking(
            BookingDetailsRequest(
                title = "Weekly sync", startDate = format.format(day), endDate = format.format(nextWeek),
                recurrenceFrequency = RecurrenceFrequency.WEEKLY, daysOfWeek = listOf(day.dayOfWeek.name),
                allDay = false, startTime = "10:00 AM", endTime = "11:00 AM", facilityId = 101L
            )
        )
        val bookingId = created.body()!!.data!!
        val first = repository.getBookingDetailsById(bookingId).body()!!.data!!.upcomingBookingInstance!!
        assertEquals(format.format(day), first.bookedDate)

        assertTrue(repository.cancelBookingInstance(first.id!!, CancellationRequest(cancelRemark = "Away that day")).isSuccessful)
        assertTrue(tenOClockFree(day))
        assertFalse(tenOClockFree(nextWeek))
        // The booking itself stays, with the next week's session as the one to come.
        val next = repository.getBookingDetailsById(bookingId).body()!!.data!!.upcomingBookingInstance!!
        assertEquals(format.format(nextWeek), next.bookedDate)
    }

    @Test
    fun bookedHoursUseTheMonthsCreditsAndABookingBeyondThemIsRefused() = runBlocking {
        val criteria = BookingCreditCriteria(
            format.format(day), format.format(day), RecurrenceFrequency.ONE_TIME, null, null, false, "10:00 AM", "11:00 AM"
        )
        val before = repository.fetchCreditsByCriteria(criteria).body()!!.data!!
        assertTrue(before.available)
        val left = before.quotaLimits.single().remainingBooking!!

        val oneHour = BookingDetailsRequest(
            title = "Interview", startDate = format.format(day), endDate = format.format(day),
            recurrenceFrequency = RecurrenceFrequency.ONE_TIME, allDay = false,
            startTime = "10:00 AM", endTime = "11:00 AM", facilityId = 101L
        )
        assertTrue(repository.submitBooking(oneHour).isSuccessful)
        // The board room costs 4 credits an hour.
        assertEquals(left - 4, repository.fetchCreditsByCriteria(criteria).body()!!.data!!.quotaLimits.single().remainingBooking)

        // A whole day (12 hours, 48 credits) is more than a month holds.
        val wholeDay = oneHour.copy(title = "Offsite", startDate = format.format(day.plusDays(1)), endDate = format.format(day.plusDays(1)),
            allDay = true, startTime = null, endTime = null)
        assertFalse(repository.submitBooking(wholeDay).isSuccessful)
    }
}
