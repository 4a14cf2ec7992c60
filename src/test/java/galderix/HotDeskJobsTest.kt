package galderix

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.auth.verification.QuickGalderixBookingFragment
import app.dialog.AlertDialogFragment
import app.galderix.ui.GalderixBookingDetailsFragment
import app.galderix.ui.GalderixCancellationFragment
import app.galderix.ui.GalderixListFragment
import app.galderix.ui.GalderixSelectionFragment
import app.galderix.ui.OneTimeBookingFragment
import app.galderix.ui.RecurringBookingsFragment
import app.galderix.ui.RecurringGalderixBookingFragment
import app.ui.callbacks.DaySelectionState
import com.jalletia.one.JalletiaApp
import com.jalletia.one.R
import com.jalletia.one.galderix.constants.GalderixBookingStatus
import com.jalletia.one.galderix.model.GalderixBookingDetails
import com.jalletia.one.start.AppSession
import com.jalletia.one.start.AppSession.until
import com.jalletia.one.view.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.time.LocalTime
import java.time.ZoneOffset
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/** The hot-desk jobs from the Hot desks tab, signed in as the demo user against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = JalletiaApp::class)
class HotDeskJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { AppSession.server }
    }

    @After
    fun closeScreens() = AppSession.closeScreens()

    private inline fun <reified T : Fragment> MainActivity.shown(): T =
        until { supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull()?.takeIf { it.isResumed } }

    private fun MainActivity.click(id: Int) = AppSession.tap(this, id)

    private fun day(plus: Int) = SimpleDateFormat("dd MMM yyyy", Locale.US).format(Calendar.getInstance().apply { add(Calendar.DATE, plus) }.time)

    /** The tab, once the start-up configuration (with the user's permissions) is loaded, as the screens load it. */
    private fun hotDesks(): MainActivity = AppSession.signIn().apply {
        val config = configViewModel.initialize(null)
        until { config.value?.data }
        click(R.id.navHotdesks)
        shown<GalderixListFragment>()
    }

    /** The first booking on the Upcoming tab that [match]es, once it shows. */
    private fun MainActivity.upcoming(match: (GalderixBookingDetails) -> Boolean): GalderixBookingDetails = until {
        supportFragmentManager.fragments.filterIsInstance<GalderixListFragment>().lastOrNull()
            ?.fragmentRefs?.get(0)?.get()?.bookingsAdapter?.snapshot()?.items?.firstOrNull(match)
    }

    /** The booking's details, as a tap on its row opens them. */
    private fun MainActivity.details(booking: GalderixBookingDetails): View {
        until { shown<GalderixListFragment>().fragmentRefs[0]?.get()?.takeIf { it.isResumed } }.accept(0, GalderixBookingStatus.UPCOMING to booking)
        val details = shown<GalderixBookingDetailsFragment>()
        return until { details._binding?.contentLayout?.takeIf { it.findViewById<TextView>(R.id.textViewReferenceNumber).text == booking.referenceNo } }
    }

    /** The History tab, tapped, and its row of [booking], scrolled to. */
    private fun MainActivity.historyRow(booking: GalderixBookingDetails): View {
        val list = shown<GalderixListFragment>()
        list.binding!!.tabBookings.getTabAt(1)!!.view.performClick()
        val page = until { list.fragmentRefs[1]?.get()?.takeIf { it.isResumed } }
        val at = until { page.bookingsAdapter.snapshot().indexOfFirst { it?.id == booking.id }.takeIf { it >= 0 } }
        page.binding.recyclerViewBookings.scrollToPosition(at)
        return until { page.binding.recyclerViewBookings.findViewHolderForAdapterPosition(at) }.itemView
    }

    /** "+" and one of the sheet's buttons. */
    private fun MainActivity.sheet(button: (QuickGalderixBookingFragment) -> View) {
        click(R.id.buttonTitleBarRight)
        button(shown<QuickGalderixBookingFragment>()).performClick()
    }

    /** The desk picker the form's desk field opens: the first free desk, then Done. */
    private fun MainActivity.pickDesk(field: View): String {
        field.performClick()
        val picker = shown<GalderixSelectionFragment>()
        val desk = picker.hotdesks.first()
        picker.binding!!.textInputDropdownGalderix.onItemSelectedListener(desk, desk.galderix.name)
        click(R.id.buttonTitleBarRight)
        return desk.galderix.name
    }

    private fun MainActivity.scan(key: String) {
        val scanner = until { shadowOf(this).nextStartedActivity }
        shadowOf(this).receiveResult(scanner, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", key))
    }

    @Test
    fun myDeskBookingsTabShowsTheListsForAUserWithThePermission() {
        val main = hotDesks()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.tabBookings).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.textViewNoRights).visibility)
    }

    @Test
    fun oneTimeBookingOfTheDeskPickedForZoneDateAndTimesIsListed() {
        val main = hotDesks()
        main.sheet { it.binding.buttonOneTime }
        val form = main.shown<OneTimeBookingFragment>()
        val zone = until { form.getZoneList().firstOrNull() }
        form.setSelectedDate(day(1))
        form.binding!!.textInputDropdownZone.onItemSelectedListener(zone, zone.zoneName)
        until { form.getEndTime() }
        val desk = main.pickDesk(form.binding!!.textInputSelectionGalderix.textInputEditText)
        until { form.getGalderix()?.takeIf { main.shown<OneTimeBookingFragment>() == form } }
        main.click(R.id.buttonTitleBarRight)
        main.upcoming { it.galderixName == desk && it.startDate == day(1) }
    }

    @Test
    fun weeklySeriesListsItsOccurrencesAndOneOfThemCanBeCancelled() {
        val main = hotDesks()
        main.sheet { it.binding.buttonRecurring }
        val form = main.shown<RecurringGalderixBookingFragment>()
        until { form.getRecurrenceFrequencies().takeIf { it.isNotEmpty() && form.getZoneList().isNotEmpty() } }
        form.setStartDate(day(1))
        form.setEndDate(day(8))
        val weekly = form.getRecurrenceFrequencies().first { it.code == "WEEKLY" }
        form.binding!!.textInputDropdownRecurrenceFreq.onItemSelectedListener(weekly, weekly.label)
        form.binding!!.textInputSelectionDaysOfWeek.textInputEditText.performClick()
        main.shown<DaySelectionState>().binding!!.run { textViewTuesday.performClick(); textViewThursday.performClick() }
        main.click(R.id.buttonTitleBarRight)
        val zone = main.shown<RecurringGalderixBookingFragment>().getZoneList().last()
        form.binding!!.textInputDropdownZone.onItemSelectedListener(zone, zone.zoneName)
        until { form.getSavedEndTime() }
        val desk = main.pickDesk(form.binding!!.textInputSelectionGalderix.textInputEditText)
        until { form.getSavedGalderix()?.takeIf { main.shown<RecurringGalderixBookingFragment>() == form } }
        main.click(R.id.buttonTitleBarRight)

        val series = main.upcoming { it.galderixName == desk && it.recurrenceFrequency == "WEEKLY" }
        main.details(series).findViewById<View>(R.id.buttonView).performClick()
        main.shown<RecurringBookingsFragment>()
        val occurrences = until { main.findViewById<RecyclerView>(R.id.recyclerViewBookings)?.takeIf { (it.adapter?.itemCount ?: 0) > 1 } }
        val count = occurrences.adapter!!.itemCount

        until { occurrences.findViewHolderForAdapterPosition(0) }.itemView.findViewById<View>(R.id.checkBoxInstance).performClick()
        main.click(R.id.buttonTitleBarRight)
        val cancel = main.shown<GalderixCancellationFragment>()
        cancel.binding!!.textInputEditReason.setText("Away")
        cancel.binding!!.buttonCancel.performClick()
        main.shown<RecurringBookingsFragment>()
        until { main.findViewById<RecyclerView>(R.id.recyclerViewBookings)?.takeIf { it.adapter?.itemCount == count - 1 } }
    }

    @Test
    fun quickBookingByDeskQrThenCheckInAndEndEarly() {
        // A desk is booked from the current half hour on, which desk hours (7:00 to 22:00) allow: the app and the
        // stand-in run here at 12:05 local time, whatever the machine's clock says.
        val utc = LocalTime.now(ZoneOffset.UTC)
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds((12 * 60 + 5 - utc.hour * 60 - utc.minute) * 60)))
        try { quickBookingCheckInAndEndEarly() } finally { TimeZone.setDefault(zone) }
    }

    private fun quickBookingCheckInAndEndEarly() {
        val main = hotDesks()
        main.sheet { it.binding.buttonQuick }
        main.scan("HD511")
        val form = main.shown<app.galderix.ui.QuickGalderixBookingFragment>()
        until { form.endTime }
        AppSession.idle()
        main.click(R.id.buttonTitleBarRight)
        val booking = main.upcoming { it.galderixName == "S-01" && it.startDate == day(0) }

        main.click(R.id.buttonTitleBarLeft)
        main.scan("HD511")
        until { main.findViewById<TextView>(R.id.snackbar_text)?.takeIf { it.text == "Checked in" } }

        main.details(booking).findViewById<View>(R.id.buttonOneTimeEnd).apply { assertTrue(isShown) }.performClick()
        val details = main.shown<GalderixBookingDetailsFragment>()
        val confirm = until { details.childFragmentManager.findFragmentByTag("GalderixBookingDetailsFragment.endBooking") as AlertDialogFragment? }
        confirm.clickListener!!.onClick(confirm.dialog, DialogInterface.BUTTON_POSITIVE)
        val row = main.historyRow(booking)
        assertEquals(day(0), row.findViewById<TextView>(R.id.textViewDate).text.toString())
        assertEquals("${booking.startTime} - ${booking.endTime}", row.findViewById<TextView>(R.id.textViewPeriod).text.toString())
        row.performClick()
        val past = until { main.shown<GalderixBookingDetailsFragment>()._binding?.contentLayout }
        assertEquals("Past", until { past.findViewById<TextView>(R.id.textViewStatus).text?.toString()?.takeIf { it.isNotEmpty() } })
    }
}
