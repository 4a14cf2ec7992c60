package app.booking

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.jalletia.one.JalletiaApp
import com.jalletia.one.R
import com.jalletia.one.start.AppSession
import com.jalletia.one.view.activity.MainActivity
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/**
 * The Facilities tab's jobs as the demo user does them, on a backend stand-in of this class whose board room
 * (with its smart devices) and focus room are open all day, so a session can be running at any hour. The lists are
 * seen on a tall screen, whole; the tests that fill a form only up to its summary do it on the phone's 320x470 one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = JalletiaApp::class, qualifiers = "w360dp-h2400dp")
class FacilityBookingJobsTest {
    companion object {
        private lateinit var server: BackendServer
        private var savedUrl: String? = null
        private val day = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US)
        private val time = DateTimeFormatter.ofPattern("hh:mm a", Locale.US)
        /** An hour of today that is running now. */
        private val end: LocalTime = LocalTime.now().withSecond(0).withNano(0).let {
            if (it.hour == 23 && it.minute >= 29) LocalTime.of(23, 59) else if (it.hour == 0 && it.minute < 30) LocalTime.of(1, 0) else it.plusMinutes(30)
        }
        private val start: LocalTime = end.minusHours(1)
        private val inThreeDays: LocalDate = LocalDate.now().plusDays(3)
        private lateinit var boardRoomNow: JSONObject

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            stubs.keystore.AndroidKeyStoreProvider.install()
            savedUrl = System.getProperty("jalletia.baseUrl")
            server = BackendServer(0).start()
            System.setProperty("jalletia.baseUrl", server.url())
            val data = field(server, "data")
            for (id in listOf(101L, 102L)) {
                val facility = (field(data, "facilities") as Map<*, *>)[id]!!
                facility.javaClass.getDeclaredField("open").apply { isAccessible = true }.set(facility, LocalTime.MIN)
                facility.javaClass.getDeclaredField("close").apply { isAccessible = true }.set(facility, LocalTime.of(23, 59))
            }
            // The seeded daily meeting there (09:00-09:30) would be the meeting held at that hour: cancelled.
            val events = call("office-centres/1/users/1/user-events").getJSONObject("data").getJSONArray("items")
            val daily = (0 until events.length()).map(events::getJSONObject).single { it.getString("title") == "Daily check-in" }
            call("office-centres/1/users/1/user-events/${daily.getLong("id")}/cancel", "PUT", JSONObject())
            boardRoomNow = booking(book("Board room now", LocalDate.now(), start, end, 101))
            // A meeting held there, with a guest.
            call("office-centres/1/users/1/user-events", "POST", JSONObject().put("title", "Sync").put("venue", "Board Room, Level 11")
                .put("from", millis(LocalDate.now(), start)).put("to", millis(LocalDate.now(), end))
                .put("invitations", org.json.JSONArray().put(JSONObject().put("email", "grace@guest.example"))))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.stop()
            if (savedUrl == null) System.clearProperty("jalletia.baseUrl") else System.setProperty("jalletia.baseUrl", savedUrl!!)
        }

        private fun field(owner: Any, name: String): Any = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)!!

        private fun millis(date: LocalDate, at: LocalTime) = date.atTime(at).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

        private val backend by lazy { Backend(server) }
        private fun call(path: String, method: String = "GET", body: JSONObject? = null) = backend.call(path, method, body)
        private fun book(title: String, date: LocalDate, from: LocalTime, to: LocalTime, facility: Long, weeks: Long = 0) =
            backend.book(title, date, from, to, facility, weeks)
        private fun booking(id: Long): JSONObject = call("office-centres/1/users/1/facility-bookings/$id").getJSONObject("data")
    }

    @After
    fun closeScreens() = AppSession.closeScreens()

    private fun views(view: View): List<View> = listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun dialogs(fm: FragmentManager): List<View> = fm.fragments.flatMap { f ->
        (if (f is DialogFragment && f.dialog?.isShowing == true) listOf(f.dialog!!.window!!.decorView) else emptyList()) +
            if (f.isAdded) dialogs(f.childFragmentManager) else emptyList()
    }

    private fun MainActivity.all(): List<View> = (listOf(window.decorView) + dialogs(supportFragmentManager)).flatMap { views(it) }

    private fun MainActivity.shown(text: String): TextView? = all().filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }

    private fun MainActivity.view(id: Int): View = AppSession.until { all().firstOrNull { it.id == id && it.isShown } }

    /** Taps the text [text] once a user sees it (a list that rebuilds after an update shows it anew: found again). */
    private fun MainActivity.tap(text: String) {
        AppSession.tap(AppSession.until { shown(text)?.takeIf(AppSession::scrolledTo) })
    }

    /** The field [id], once a user sees it. */
    private fun MainActivity.onScreen(id: Int): View = AppSession.onScreen(view(id))

    private fun MainActivity.type(id: Int, text: String) {
        (onScreen(id) as TextView).text = text
        AppSession.idle()
    }

    /** Picks a full hour for the field [id] on its picker: the [hour], then minute 00, then AM or PM. */
    private fun MainActivity.pickTime(id: Int, hour: Int, amPm: Int) {
        for (step in listOf(id, hour, R.id.textViewMinute, R.id.textViewMinute00, amPm, R.id.buttonOk)) {
            AppSession.tap(onScreen(step))
        }
    }

    private fun MainActivity.click(id: Int) {
        AppSession.tap(AppSession.onScreen(AppSession.until { view(id).takeIf { it.isEnabled } }))
    }

    /** Taps the button [text] of the Compose content in [dialog], as a user does. */
    private fun tapIn(dialog: DialogFragment, text: String) {
        AppSession.composeTap(dialog.dialog!!.window!!.decorView, text)
        AppSession.idle()
    }

    /** Signed in, on the Facilities tab, until its upcoming list has loaded. */
    private fun facilities(): MainActivity = AppSession.signIn().apply {
        AppSession.tap(this, R.id.navFacilities)
        AppSession.until { all().firstOrNull { it.id == R.id.recyclerViewBookings && it.isShown } }
        AppSession.idle(2)
    }

    /** The details of the listed booking [title], once loaded. */
    private fun MainActivity.details(title: String) {
        tap(title)
        AppSession.until { shown(title)?.takeIf { it.id == R.id.textViewEventTitle } }
    }

    /** How many smart devices the booking's details list, once loaded. */
    private fun MainActivity.devices(): Int =
        AppSession.until { (all().firstOrNull { it.id == R.id.recyclerViewControls } as RecyclerView?)?.adapter }.itemCount

    /** The form of a new booking of [type] ("One time" or "Recurring"), from the title bar's "+". */
    private fun MainActivity.newBooking(type: String) {
        click(R.id.buttonTitleBarRight)
        tap(type)
    }

    /** A one-time booking's form, filled from [from] AM to [to] PM (hours on the picker), with the facility list asked for. */
    private fun MainActivity.oneTimeForm(title: String, date: LocalDate, from: Int, to: Int) {
        newBooking("One time")
        type(R.id.textInputEditTitle, title)
        type(R.id.textInputEditOneTimeDate, day.format(date))
        pickTime(R.id.textInputEditStartTime, from, R.id.textViewAm)
        pickTime(R.id.textInputEditEndTime, to, R.id.textViewPm)
        click(R.id.textInputEditFacility)
    }

    /** From the facility list: the focus room, its slots, the summary. */
    private fun MainActivity.summaryInFocusRoom() {
        tap("Focus Room")
        AppSession.until { shown("Done") }
        click(R.id.buttonTitleBarRight)
        AppSession.until { shown("Next") }
        click(R.id.buttonTitleBarRight)
    }

    /** From the filled form: the focus room, the summary, the terms, submit; back on the list. */
    private fun MainActivity.submitInFocusRoom(title: String) {
        click(R.id.textInputEditFacility)
        summaryInFocusRoom()
        AppSession.tap(onScreen(R.id.checkBoxTnc))
        AppSession.tap(onScreen(R.id.checkIn))
        AppSession.until { shown(title)?.takeIf { supportFragmentManager.fragments.any { it is BookingListFragment } } }
    }

    @Test
    fun oneTimeBookingChecksItsFormAndIsCreated() {
        val main = facilities()
        main.newBooking("One time")
        main.type(R.id.textInputEditTitle, "x")
        main.type(R.id.textInputEditTitle, "")
        assertEquals(main.getString(R.string.error_blank_booking_title), (main.view(R.id.textInputLayoutTitle) as TextInputLayout).error)
        main.type(R.id.textInputEditTitle, "Team sync")
        main.type(R.id.textInputEditOneTimeDate, day.format(inThreeDays))
        main.type(R.id.textInputEditStartTime, "11:00 AM")
        main.type(R.id.textInputEditEndTime, "10:00 AM")
        assertEquals(main.getString(R.string.error_invalid_time), (main.view(R.id.textInputLayoutEndTime) as TextInputLayout).error)
        main.type(R.id.textInputEditEndTime, "12:00 PM")
        main.submitInFocusRoom("Team sync")

        val items = call("office-centres/1/users/1/facility-bookings?status=UPCOMING").getJSONObject("data").getJSONArray("items")
        val created = (0 until items.length()).map { items.getJSONObject(it) }.single { it.getString("title") == "Team sync" }
        assertEquals(day.format(inThreeDays), created.getString("startDate"))
        assertEquals("Focus Room", created.getString("facilityName"))
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun tooFewCreditsShowTheCreditsDialog() {
        // The event hall (ten credits an hour), then the focus room (one), take what is left of the month's forty
        // credits on a day the other tests book nothing on; cancelled at the end, the month's credits are theirs again.
        val date = inThreeDays.plusDays(2)
        val left = call("office-centres/1/users/1/facility-bookings/get-credits-by-criteria", "POST", JSONObject().put("startDate", day.format(date)))
            .getJSONObject("data").getJSONArray("quotaLimits").getJSONObject(0).getDouble("remainingCredits")
        val hallHours = (left / 10).toInt()
        val focusMinutes = ((left - hallHours * 10) * 60).toLong()
        // A session lasts at most four hours.
        val fillers = listOfNotNull(if (hallHours > 0) book("All hands", date, LocalTime.of(9, 0), LocalTime.of(9 + hallHours, 0), 103) else null) +
            (0 until focusMinutes step 240).map { book("Prep", date, LocalTime.MIN.plusMinutes(it), LocalTime.MIN.plusMinutes(minOf(it + 240, focusMinutes)), 102) }
        try {
            val main = facilities()
            main.oneTimeForm("Late idea", date, R.id.textViewHour11, R.id.textViewHour03)
            val creation = main.supportFragmentManager.fragments.filterIsInstance<BookingCreationFragment>().single()
            val dialog = AppSession.until { creation.childFragmentManager.findFragmentByTag("BookingCreationFragment.validateBookingCredits") }
            assertEquals(main.getString(R.string.insufficient_credits_message), dialog.arguments!!.getString("ARG_MESSAGE"))
            // OK opens the credits sheet with the month's credits, none left.
            tapIn(dialog as DialogFragment, main.getString(R.string.insufficient_credits_positive_button))
            AppSession.until { main.all().filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.endsWith(": 0 of 40 left") } }
            // One credit check, one dialog: none is left behind the sheet.
            assertEquals(null, creation.childFragmentManager.findFragmentByTag("BookingCreationFragment.validateBookingCredits"))
        } finally {
            fillers.forEach { call("office-centres/1/users/1/facility-bookings/$it", "DELETE") }
        }
    }

    @Test
    fun recurringBookingListsItsOccurrences() {
        val main = facilities()
        main.newBooking("Recurring")
        main.type(R.id.textInputEditTitle, "Weekly review")
        main.type(R.id.textInputEditRecurringDate, day.format(inThreeDays) + " - " + day.format(inThreeDays.plusWeeks(2)))
        main.type(R.id.textInputEditRecurrenceFrequency, "Weekly")
        main.type(R.id.textInputEditStartTime, "09:00 AM")
        main.type(R.id.textInputEditEndTime, "10:00 AM")
        main.click(R.id.textInputEditWeeklyOptions)
        val days = listOf(R.id.firstDayCheckBox, R.id.secondDayCheckBox, R.id.thirdDayCheckBox, R.id.fourthDayCheckBox,
            R.id.fifthDayCheckBox, R.id.sixthDayCheckBox, R.id.seventhDayCheckBox)
        main.click(days[inThreeDays.dayOfWeek.value % 7])
        main.click(R.id.buttonTitleBarRight)
        main.submitInFocusRoom("Weekly review")

        main.details("Weekly review")
        AppSession.until { main.shown("Weekly") }
        main.click(R.id.textInputEditRecurrencePeriod)
        val dates = (0L..2L).map { day.format(inThreeDays.plusWeeks(it)) }
        for (date in dates) AppSession.until { main.shown(date) }
    }

    @Test
    fun detailsShowTheCheckInQrGuestsAndDevices() {
        val main = facilities()
        main.details("Board room now")
        AppSession.until { main.shown("grace") }
        AppSession.until { main.shown("Ceiling lights") }
        AppSession.until { main.shown("Air conditioning") }
        AppSession.until { (main.view(R.id.textViewQrValidity) as TextView).text.takeIf { it.startsWith("Valid until") } }
    }

    @Test
    fun scannedCodeChecksTheBookingIn() {
        val id = book("Focus now", LocalDate.now(), start, end, 102)
        val code = call("office-centres/1/facility-bookings/$id/check-in-qr-code").getJSONObject("data").getString("qrCode")
        val main = facilities()
        main.click(R.id.buttonTitleBarLeft)
        val scanner = shadowOf(main).nextStartedActivity
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", code))
        AppSession.until { main.shown("Checked in to Focus Room") }
        assertTrue(booking(id).getJSONObject("upcomingBookingInstance").getBoolean("checkedIn"))
    }

    @Test
    fun editorChangesTheTitle() {
        book("Draft title", inThreeDays, LocalTime.of(13, 0), LocalTime.of(14, 0), 102)
        val main = facilities()
        main.details("Draft title")
        main.click(R.id.textViewEventTitle)
        main.type(R.id.textInputEditTitle, "Final title")
        main.click(R.id.buttonSubmit)
        AppSession.until { main.shown("Final title")?.takeIf { it.id == R.id.textViewEventTitle } }
    }

    @Test
    fun cancellingOneOccurrenceThenTheWholeBooking() {
        val series = book("Standup", inThreeDays, LocalTime.of(8, 0), LocalTime.of(8, 30), 102, weeks = 1)
        val main = facilities()
        main.details("Standup")
        // The focus room has no smart devices (the board room's, in use now, are not this booking's).
        assertEquals(0, main.devices())
        main.click(R.id.textInputEditRecurrencePeriod)
        AppSession.until { main.shown(day.format(inThreeDays)) }
        main.click(R.id.checkBoxInstance)
        main.click(R.id.buttonTitleBarRight)
        main.type(R.id.textInputEditReason, "Away that day")
        main.click(R.id.buttonCancel)
        // Back on the occurrences, the next week's is the one to come.
        AppSession.until { main.shown(day.format(inThreeDays.plusWeeks(1)))?.takeIf { main.supportFragmentManager.fragments.any { it is BookingTabsFragment } } }
        assertEquals(day.format(inThreeDays.plusWeeks(1)), booking(series).getJSONObject("upcomingBookingInstance").getString("bookedDate"))

        main.onBackPressed()
        main.click(R.id.buttonCancel)
        main.type(R.id.textInputEditReason, "No longer needed")
        main.click(R.id.buttonCancel)
        AppSession.until { main.shown("Cancelled") }
        // A cancelled booking has no session to check in to.
        assertEquals(0, main.devices())
        assertEquals(null, main.all().firstOrNull { it.id == R.id.buttonCheckIn && it.isShown })
        main.onBackPressed()
        AppSession.until { main.all().filterIsInstance<RecyclerView>().firstOrNull { it.id == R.id.recyclerViewBookings && it.isShown } }
        AppSession.idle(3)
        assertEquals(null, main.shown("Standup"))
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun creditsSheetShowsTheBalance() {
        // A day the other tests book nothing on.
        val date = inThreeDays.plusDays(1)
        val main = facilities()
        main.oneTimeForm("Credits check", date, R.id.textViewHour11, R.id.textViewHour01)
        main.summaryInFocusRoom()
        AppSession.until { main.shown("11:00 AM - 01:00 PM") }
        main.tap(main.getString(R.string.view_remaining_credits))
        val month = call("office-centres/1/users/1/facility-bookings/get-credits-by-criteria", "POST",
            JSONObject().put("startDate", day.format(date))).getJSONObject("data").getJSONArray("quotaLimits").getJSONObject(0)
        AppSession.until { main.shown("${month.getString("from")}: ${month.getInt("remainingBooking")} of 40 left") }
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun slotGridShowsOnlyTheChosenSlotsSelectedWhileScrolled() {
        val main = facilities()
        main.oneTimeForm("Slot check", inThreeDays.plusDays(1), R.id.textViewHour11, R.id.textViewHour01)
        main.tap("Focus Room")
        val grid = main.view(R.id.recyclerViewTimeslots) as RecyclerView
        // Swiped through to the last slot, the rows that showed the chosen slots come back showing later ones, unselected.
        val selected = sortedSetOf<String>()
        AppSession.swipeUntil(grid) {
            selected += main.all().filter { it.id == R.id.timeSlot && it.isShown && it.isActivated }.map { (it as TextView).text.toString() }
            grid.findViewHolderForAdapterPosition(grid.adapter!!.itemCount - 1)
        }
        assertEquals(sortedSetOf("11:00 AM - 11:30 AM", "11:30 AM - 12:00 PM", "12:00 PM - 12:30 PM", "12:30 PM - 01:00 PM"), selected)
    }

    @Test
    fun deviceTogglesAndItsDetailRefreshes() {
        val code = call("office-centres/1/facility-bookings/${boardRoomNow.getLong("id")}/check-in-qr-code").getJSONObject("data").getString("qrCode")
        call("office-centres/1/users/1/facility-booking-instances/check-in", "PUT", JSONObject().put("checkInCode", code))
        val main = facilities()
        main.details("Board room now")
        AppSession.until { main.shown("Air conditioning") }
        fun row() = main.shown("Air conditioning")!!.parent as View
        AppSession.tap(AppSession.until { (main.shown("Air conditioning")?.parent as View?)?.findViewById<View>(R.id.imageViewSwitch)?.takeIf(AppSession::scrolledTo) })
        AppSession.until { row().findViewById<TextView>(R.id.textViewState).text.toString().takeIf { it == "ON" } }
        assertTrue(call("office-centres/1/users/1/smart-devices").getJSONArray("data").toString().contains("{\\\"status\\\":\\\"on\\\"}"))

        main.tap("Air conditioning")
        AppSession.until { main.shown("On") }
        main.click(R.id.buttonTitleBarRight)
        AppSession.until { main.shown("On") }
    }

    @Test
    fun paymentDetailsShowTheCharge() {
        book("Paid session", inThreeDays, LocalTime.of(16, 0), LocalTime.of(17, 30), 102)
        val main = facilities()
        main.details("Paid session")
        main.click(R.id.buttonDetails)
        // An hour and a half at S$10, and 9 % tax.
        AppSession.until { main.shown("S$10.0 per hour") }
        assertEquals("S$1.35", (main.view(R.id.textViewTax) as TextView).text.toString())
        assertEquals("S$16.35", (main.view(R.id.textViewTotalAmount) as TextView).text.toString())
        // No receipt yet: "View receipt" shows the backend's error.
        main.click(R.id.buttonView)
        AppSession.until { main.findViewById<TextView>(R.id.snackbar_text)?.takeIf { it.isShown && it.text.toString() == "File 0 not found" } }
    }

    @Test
    fun paidBookingsReceiptOpensInThePdfViewer() {
        val main = facilities()
        main.tap("Past")
        main.details("Client workshop")
        main.click(R.id.buttonDetails)
        main.click(R.id.buttonView)
        // The first start asked for permissions; the viewer is the activity started next.
        val viewer = AppSession.until { generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW } }
        assertEquals("application/pdf", viewer.type)
        // The viewer is handed the downloaded copy in the cache through the app's file provider.
        assertEquals("com.jalletia.one.file", viewer.data!!.authority)
        val pdf = java.io.File(main.cacheDir, viewer.data!!.lastPathSegment!!).readText(Charsets.US_ASCII)
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("Client workshop"))
    }
}

/** The demo user's calls to a backend stand-in, to set up what a job starts from. */
internal class Backend(private val server: BackendServer) {
    private val day = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US)
    private val time = DateTimeFormatter.ofPattern("hh:mm a", Locale.US)
    private val http = OkHttpClient()
    private val token by lazy {
        val login = JSONObject().put("emailAddress", "demo@example.com").put("password", "Demo@1234")
            .put("deviceInfo", JSONObject().put("installationId", "jobs-test"))
        call("mobile/auth/login", "POST", login).getJSONObject("data").getString("accessToken")
    }

    fun call(path: String, method: String = "GET", body: JSONObject? = null): JSONObject {
        val request = Request.Builder().url(server.url() + path).method(method, body?.toString()?.toRequestBody("application/json".toMediaType()))
        if (!path.startsWith("mobile/auth/login")) request.header("Authorization", "Bearer $token")
        return http.newCall(request.build()).execute().use { JSONObject(it.body!!.string()) }
    }

    /** Books [facility] on the backend; the id of the booking. */
    fun book(title: String, date: LocalDate, from: LocalTime, to: LocalTime, facility: Long, weeks: Long = 0): Long {
        val request = JSONObject().put("title", title).put("startDate", day.format(date)).put("endDate", day.format(date.plusWeeks(weeks)))
            .put("recurrenceFrequency", if (weeks > 0) "WEEKLY" else "ONE_TIME").put("daysOfWeek", org.json.JSONArray().put(date.dayOfWeek.name))
            .put("allDay", false).put("startTime", time.format(from)).put("endTime", time.format(to)).put("facilityId", facility)
        return call("office-centres/1/users/1/facility-bookings", "POST", request).getLong("data")
    }

}
