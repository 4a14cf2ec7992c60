package galderix

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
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
import app.mobileaccess.ui.MobileAccessFragment
import app.ui.callbacks.DaySelectionState
import com.google.android.material.textfield.TextInputLayout
import com.jalletia.one.JalletiaApp
import com.jalletia.one.R
import com.jalletia.one.galderix.model.GalderixBookingDetails
import com.jalletia.one.start.AppSession
import com.jalletia.one.start.AppSession.until
import com.jalletia.one.view.activity.MainActivity
import com.jalletia.one.viewxt.TextInputDropDown
import com.jalletia.one.viewxt.TextInputSelection
import org.junit.After
import org.junit.Assert.assertEquals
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

    private fun tapOnScreen(view: View) = AppSession.tap(AppSession.onScreen(view))

    private fun day(plus: Int, pattern: String = "dd MMM yyyy") =
        SimpleDateFormat(pattern, Locale.US).format(Calendar.getInstance().apply { add(Calendar.DATE, plus) }.time)

    /** The tab, once the Access tab, shown first, has loaded the start-up configuration (with the user's permissions). */
    private fun hotDesks(): MainActivity = AppSession.signIn().apply {
        until(30) { supportFragmentManager.fragments.filterIsInstance<MobileAccessFragment>().firstOrNull()?.takeIf { it.isConfigLoaded } }
        click(R.id.navHotdesks)
        shown<GalderixListFragment>()
    }

    /** The first booking on the Upcoming tab that [match]es, once it shows. */
    private fun MainActivity.upcoming(match: (GalderixBookingDetails) -> Boolean): GalderixBookingDetails = until {
        supportFragmentManager.fragments.filterIsInstance<GalderixListFragment>().lastOrNull()
            ?.fragmentRefs?.get(0)?.get()?.bookingsAdapter?.snapshot()?.items?.firstOrNull(match)
    }

    /** The row of [booking] on the list tab [tab] (Upcoming, History), scrolled to. */
    private fun MainActivity.row(tab: Int, booking: GalderixBookingDetails): View {
        val page = until { shown<GalderixListFragment>().fragmentRefs[tab]?.get()?.takeIf { it.isResumed } }
        val at = until { page.bookingsAdapter.snapshot().indexOfFirst { it?.id == booking.id }.takeIf { it >= 0 } }
        return AppSession.row(page.binding.recyclerViewBookings, at)
    }

    /** The booking's details, as a tap on its Upcoming row opens them. */
    private fun MainActivity.details(booking: GalderixBookingDetails): View {
        AppSession.tap(row(0, booking))
        val details = shown<GalderixBookingDetailsFragment>()
        return until { details._binding?.contentLayout?.takeIf { it.findViewById<TextView>(R.id.textViewReferenceNumber).text == booking.referenceNo } }
    }

    /** "+" and one of the sheet's buttons. */
    private fun MainActivity.sheet(button: (QuickGalderixBookingFragment) -> View) {
        click(R.id.buttonTitleBarRight)
        AppSession.tap(button(shown<QuickGalderixBookingFragment>()))
    }

    /** A dropdown's item [text], tapped in the list the dropdown opens. */
    private fun choose(dropdown: TextInputDropDown, text: String) {
        tapOnScreen(dropdown.textInputEditText)
        AppSession.tapItem(text)
    }

    /** The date picker that [field] opens: [plus] days from today typed in its keyboard input, then OK. */
    private fun MainActivity.pickDate(field: TextInputSelection, plus: Int) {
        tapOnScreen(field.textInputEditText)
        val picker = until { (supportFragmentManager.findFragmentByTag(MainActivity::class.java.name + ".showDatePicker") as DialogFragment?)?.dialog?.window?.decorView }
        AppSession.tap(until { picker.findViewById<View>(R.id.mtrl_picker_header_toggle) })
        until { picker.findViewById<TextInputLayout>(R.id.mtrl_picker_text_input_date)?.editText?.takeIf { it.isShown } }.setText(day(plus, "MM/dd/yyyy"))
        AppSession.tap(picker.findViewById(R.id.confirm_button))
    }

    /** The desk picker the form's desk field opens: the first free desk, then Done. */
    private fun MainActivity.pickDesk(field: TextInputSelection): String {
        tapOnScreen(field.textInputEditText)
        val picker = shown<GalderixSelectionFragment>()
        val desk = picker.hotdesks.first { it.available }.galderix.name
        choose(picker.binding!!.textInputDropdownGalderix, desk)
        click(R.id.buttonTitleBarRight)
        return desk
    }

    /** The desk picker that [field] opens again, left with the system back. */
    private fun MainActivity.leaveDeskPicker(field: TextInputSelection) {
        tapOnScreen(field.textInputEditText)
        shown<GalderixSelectionFragment>()
        onBackPressedDispatcher.onBackPressed()
        until { supportFragmentManager.fragments.none { it is GalderixSelectionFragment }.takeIf { it } }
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
        main.pickDate(form.binding!!.textInputSelectionDate, 1)
        choose(form.binding!!.textInputDropdownZone, zone.zoneName)
        until { form.getEndTime() }
        val desk = main.pickDesk(form.binding!!.textInputSelectionGalderix)
        until { form.getGalderix()?.takeIf { main.shown<OneTimeBookingFragment>() == form } }
        // The picker opened again and left with back keeps the desk, shown in its field.
        main.leaveDeskPicker(form.binding!!.textInputSelectionGalderix)
        main.shown<OneTimeBookingFragment>()
        assertEquals(desk, form.binding!!.textInputSelectionGalderix.textInputEditText.text.toString())
        main.click(R.id.buttonTitleBarRight)
        main.upcoming { it.galderixName == desk && it.startDate == day(1) }
    }

    @Test
    fun systemBackLeavesTheOneTimeBookingForm() {
        val main = hotDesks()
        main.sheet { it.binding.buttonOneTime }
        main.shown<OneTimeBookingFragment>()
        main.onBackPressedDispatcher.onBackPressed()
        until { main.supportFragmentManager.fragments.none { it is OneTimeBookingFragment }.takeIf { it } }
        main.shown<GalderixListFragment>()
    }

    @Test
    fun weeklySeriesListsItsOccurrencesAndOneOfThemCanBeCancelled() {
        val main = hotDesks()
        main.sheet { it.binding.buttonRecurring }
        val form = main.shown<RecurringGalderixBookingFragment>()
        until { form.getRecurrenceFrequencies().takeIf { it.isNotEmpty() && form.getZoneList().isNotEmpty() } }
        main.pickDate(form.binding!!.textInputSelectionStartDate, 1)
        main.pickDate(form.binding!!.textInputSelectionEndDate, 8)
        choose(form.binding!!.textInputDropdownRecurrenceFreq, form.getRecurrenceFrequencies().first { it.code == "WEEKLY" }.label!!)
        tapOnScreen(form.binding!!.textInputSelectionDaysOfWeek.textInputEditText)
        main.shown<DaySelectionState>().binding!!.run { AppSession.tap(textViewTuesday); AppSession.tap(textViewThursday) }
        main.click(R.id.buttonTitleBarRight)
        choose(form.binding!!.textInputDropdownZone, main.shown<RecurringGalderixBookingFragment>().getZoneList().last().zoneName)
        until { form.getSavedEndTime() }
        val desk = main.pickDesk(form.binding!!.textInputSelectionGalderix)
        until { form.getSavedGalderix()?.takeIf { main.shown<RecurringGalderixBookingFragment>() == form } }
        // The picker opened again and left with back keeps the desk, held and shown in its field.
        main.leaveDeskPicker(form.binding!!.textInputSelectionGalderix)
        main.shown<RecurringGalderixBookingFragment>()
        assertEquals(desk, form.getSavedGalderix()?.name)
        assertEquals(desk, form.binding!!.textInputSelectionGalderix.textInputEditText.text.toString())
        main.click(R.id.buttonTitleBarRight)

        val series = main.upcoming { it.galderixName == desk && it.recurrenceFrequency == "WEEKLY" }
        tapOnScreen(main.details(series).findViewById(R.id.buttonView))
        main.shown<RecurringBookingsFragment>()
        val occurrences = until { main.findViewById<RecyclerView>(R.id.recyclerViewBookings)?.takeIf { (it.adapter?.itemCount ?: 0) > 1 } }
        val count = occurrences.adapter!!.itemCount

        tapOnScreen(until { occurrences.findViewHolderForAdapterPosition(0) }.itemView.findViewById(R.id.checkBoxInstance))
        main.click(R.id.buttonTitleBarRight)
        val cancel = main.shown<GalderixCancellationFragment>()
        cancel.binding!!.textInputEditReason.setText("Away")
        tapOnScreen(cancel.binding!!.buttonCancel)
        main.shown<RecurringBookingsFragment>()
        until { main.findViewById<RecyclerView>(R.id.recyclerViewBookings)?.takeIf { it.adapter?.itemCount == count - 1 } }
    }

    @Test
    fun quickBookingByDeskQrCheckedInBeforeItsStartThenEndedEarly() {
        // The booking starts at the next half hour and is checked in before it, when check-in opens (15 minutes
        // ahead) and within desk hours (7:00 to 22:00): the app and the stand-in run here at 12:20 local time,
        // whatever the machine's clock says.
        val utc = LocalTime.now(ZoneOffset.UTC)
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds((12 * 60 + 20 - utc.hour * 60 - utc.minute) * 60)))
        try { quickBookingCheckInAndEndEarly() } finally { TimeZone.setDefault(zone) }
    }

    private fun quickBookingCheckInAndEndEarly() {
        val main = hotDesks()
        main.sheet { it.binding.buttonQuick }
        main.scan("HD511")
        val form = main.shown<app.galderix.ui.QuickGalderixBookingFragment>()
        val next = until { form.timeSlots.getOrNull(1) }
        choose(form.binding!!.textInputDropdownStartTime, next.time)
        // The end time chosen for the new start: the first start's stays until the new start's end times arrive.
        until { form.endTime?.takeIf { form.selectedTime == next && it.timeTimestamp > next.timeTimestamp } }
        AppSession.idle()
        main.click(R.id.buttonTitleBarRight)
        val booking = main.upcoming { it.galderixName == "S-01" && it.startDate == day(0) && it.startTime == next.time }

        main.click(R.id.buttonTitleBarLeft)
        main.scan("HD511")
        until { main.findViewById<TextView>(R.id.snackbar_text)?.takeIf { it.text == main.getString(R.string.checked_in) } }

        tapOnScreen(main.details(booking).findViewById(R.id.buttonOneTimeEnd))
        val confirm = until { main.shown<GalderixBookingDetailsFragment>().childFragmentManager.findFragmentByTag("GalderixBookingDetailsFragment.endBooking") as AlertDialogFragment? }
        AppSession.composeTap(until { confirm.dialog?.window?.decorView }, main.getString(R.string.yes))
        main.shown<GalderixListFragment>().binding!!.tabBookings.getTabAt(1)!!.view.let(AppSession::tap)
        val row = main.row(1, booking)
        assertEquals(day(0), row.findViewById<TextView>(R.id.textViewDate).text.toString())
        assertEquals("${booking.startTime} - ${booking.endTime}", row.findViewById<TextView>(R.id.textViewPeriod).text.toString())
        AppSession.tap(row)
        val past = until { main.shown<GalderixBookingDetailsFragment>()._binding?.contentLayout }
        assertEquals("Past", until { past.findViewById<TextView>(R.id.textViewStatus).text?.toString()?.takeIf { it.isNotEmpty() } })
    }
}
