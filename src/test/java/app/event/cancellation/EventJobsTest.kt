package app.event.cancellation

import android.content.DialogInterface
import android.net.ConnectivityManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.auth.verification.EventTypeSelectionFragment
import app.databinding.FormFieldsBinding
import app.di3.AppComponentImpl
import app.dialog.AlertDialogFragment
import app.ui.callbacks.GuestDetailsFragment
import app.ui.callbacks.GuestListFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.jalletia.one.JalletiaApp
import com.jalletia.one.event.apiservice.EventApiService
import com.jalletia.one.event.constants.EventStatus
import com.jalletia.one.event.constants.RecurrenceFrequency
import com.jalletia.one.R
import com.jalletia.one.start.AppSession
import com.jalletia.one.start.AppSession.idle
import com.jalletia.one.start.AppSession.until
import com.jalletia.one.view.activity.MainActivity
import com.jalletia.one.viewxt.TimePicker
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The Events tab's jobs, as a signed-in user runs them against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = JalletiaApp::class)
class EventJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { AppSession.server }
    }

    @After
    fun closeScreens() = AppSession.closeScreens()

    private lateinit var main: MainActivity

    private inline fun <reified T : Fragment> shown(): T = until {
        main.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.isResumed }
    }

    /** The upcoming list on screen (the pager keeps the list it showed before as well). */
    private fun listed(): UpcomingEventsFragment = until {
        main.supportFragmentManager.fragments.filterIsInstance<EventListFragment>().flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<UpcomingEventsFragment>().firstOrNull { it.view?.isShown == true && it.eventAdapter.itemCount > 0 }
    }

    private fun day(days: Int, pattern: String = "dd MMM yyyy") = SimpleDateFormat(pattern, Locale.US).format(Date(System.currentTimeMillis() + days * 86_400_000L))

    /** Signs in, opens the Events tab and waits for the upcoming list. */
    private fun upcoming(): UpcomingEventsFragment {
        main = AppSession.signIn()
        AppSession.tap(main, R.id.navEvents)
        return listed()
    }

    /** Taps the row of the first event [which] picks and waits for its details. */
    private fun open(list: RecyclerView, titles: () -> List<String?>, which: (String?) -> Boolean): EventDetailsFragment {
        val index = until { titles().indexOfFirst(which).takeIf { it >= 0 } }
        AppSession.tap(AppSession.row(list, index))
        return until { shown<EventDetailsFragment>().takeIf { it.eventDetails != null } }
    }

    private fun openUpcoming(tab: UpcomingEventsFragment, which: (String?) -> Boolean) =
        open(tab.binding!!.recyclerViewEvents, { tab.eventAdapter.snapshot().items.map { it.eventTitle } }, which)

    /** Taps the title bar's right button ("+", Save, the delete icon) once it is shown and enabled. */
    private fun tapRight() = AppSession.tap(main, R.id.buttonTitleBarRight)

    /** Scrolls to [view] and taps it. */
    private fun tapOnScreen(view: View) = AppSession.tap(AppSession.onScreen(view))

    /** The date picker [field] opens: each of [days] from today (a range's two) typed in its keyboard input, then OK. */
    private fun pickDates(field: View, vararg days: Int) {
        tapOnScreen(field)
        val tag = MainActivity::class.java.name + if (days.size == 2) ".showDateRangePicker" else ".showDatePicker"
        val picker = until { (main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.dialog?.window?.decorView }
        AppSession.tap(until { picker.findViewById<View>(R.id.mtrl_picker_header_toggle) })
        val inputs = if (days.size == 2) listOf(R.id.mtrl_picker_text_input_range_start, R.id.mtrl_picker_text_input_range_end) else listOf(R.id.mtrl_picker_text_input_date)
        inputs.zip(days.toList()).forEach { (id, plus) -> until { picker.findViewById<TextInputLayout>(id)?.editText?.takeIf { it.isShown } }.setText(day(plus, "MM/dd/yyyy")) }
        AppSession.tap(picker.findViewById(R.id.confirm_button))
    }

    /** The time picker [field] opens: its clock face's [hour], then the minutes' [minute], [amPm] and OK (the views' ids). */
    private fun pickTime(field: View, hour: Int, minute: Int, amPm: Int) {
        tapOnScreen(field)
        val tag = TimePicker::class.java.name + ".showIntervalTimePicker"
        val picker = until { (shown<EventEditorFragment>().childFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.dialog?.window?.decorView }
        listOf(hour, R.id.textViewMinute, minute, amPm, R.id.buttonOk).forEach { id -> AppSession.tap(until { picker.findViewById<View>(id)?.takeIf { it.isShown } }) }
    }

    /** "+", then One time or Recurring, and the editor once it has the units. */
    private fun editor(recurring: Boolean): FormFieldsBinding {
        listed()
        tapRight()
        val sheet = shown<EventTypeSelectionFragment>().binding!!
        AppSession.tap(if (recurring) sheet.buttonRecurring else sheet.buttonOneTime)
        val editor = shown<EventEditorFragment>()
        return until { editor.binding?.takeIf { editor.unitCount > 0 } }
    }

    /** Creates a meeting in the editor as a user does (tomorrow 10-11, or daily over three days). */
    private fun create(title: String, recurring: Boolean) {
        val form = editor(recurring)
        if (recurring) {
            tapOnScreen(form.editSix)
            AppSession.tapItem(RecurrenceFrequency.DAILY.label)
            pickDates(form.editSeven, 1, 3)
        } else {
            pickDates(form.editFive, 1)
        }
        pickTime(form.editEight, R.id.textViewHour10, R.id.textViewMinute00, R.id.textViewAm)
        pickTime(form.editTwo, R.id.textViewHour11, R.id.textViewMinute00, R.id.textViewAm)
        form.editThree.setText("5")
        form.editOne.setText(title)
        tapRight()
        // The invitation can be shared; closing goes back to the list, which reloads.
        AppSession.tap(until { (ShadowAlertDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }.getButton(DialogInterface.BUTTON_NEGATIVE))
    }

    private fun confirmCancel() {
        val cancel = shown<CancelEventFragment>().binding!!
        cancel.textInputEditReason.setText("No longer needed")
        tapOnScreen(cancel.buttonCancel)
    }

    @Test
    fun upcomingAndPastListTheEventsAndOfflineOnlyTheNoConnectionStateShows() {
        val tab = upcoming()
        assertTrue(tab.eventAdapter.snapshot().items.any { it.eventTitle == "Daily check-in" })
        val list = shown<EventListFragment>()
        AppSession.tap(list.binding!!.tabEvents.getTabAt(1)!!.view)
        val past = until { list.childFragmentManager.fragments.filterIsInstance<PastEventsFragment>().firstOrNull() }
        until { past.eventsAdapter.snapshot().items.firstOrNull { it.eventTitle == "Induction briefing" } }

        AppSession.tap(main, R.id.navAccess)
        shadowOf(main.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        AppSession.tap(main, R.id.navEvents)
        val offline = until { shown<EventListFragment>().binding?.takeIf { it.textViewNoConnection.isShown } }
        assertFalse(offline.textViewNoEvents.isShown || offline.tabEvents.isShown || offline.viewPagerEvents.isShown)
    }

    @Test
    fun createFromThePlusShowsNoErrorOnOpenThenAWrongFieldsOwnErrorWithSaveOffThenListsTheMeeting() {
        upcoming()
        val form = editor(recurring = false)
        val saveButton = main.findViewById<View>(R.id.buttonTitleBarRight)
        fun errors() = listOf(form.layoutOne, form.layoutThree, form.layoutFive, form.layoutEight, form.layoutTwo).mapNotNull { it.error?.toString() }
        assertEquals(emptyList<String>(), errors())
        form.editThree.setText("5")
        pickDates(form.editFive, 1)
        pickTime(form.editEight, R.id.textViewHour10, R.id.textViewMinute00, R.id.textViewAm)
        pickTime(form.editTwo, R.id.textViewHour11, R.id.textViewMinute00, R.id.textViewAm)
        form.editOne.setText("Draft")
        idle()
        assertTrue(errors().isEmpty() && saveButton.isShown && saveButton.isEnabled)
        form.editOne.setText("")
        assertEquals(listOf(main.getString(R.string.error_blank_booking_title)), errors())
        assertFalse(saveButton.isEnabled)
        form.editOne.setText("Too early")
        pickDates(form.editFive, 0)
        pickTime(form.editEight, R.id.textViewHour12, R.id.textViewMinute00, R.id.textViewAm)
        assertEquals(listOf(main.getString(R.string.error_invalid_time)), errors())
        assertFalse(saveButton.isEnabled)

        main.onBackPressedDispatcher.onBackPressed()
        val title = "Design review " + System.nanoTime()
        create(title, recurring = false)
        until { listed().eventAdapter.snapshot().items.firstOrNull { it.eventTitle == title } }
    }

    @Test
    fun detailsShowTheMeetingAndAnEditedTitleReachesTheList() {
        val tab = upcoming()
        val details = openUpcoming(tab) { it == "Quarterly town hall" }.binding
        assertEquals("Demo User", details.textInputEditHostName.text.toString())
        assertEquals(day(1), details.textInputEditOneTimeDate.text.toString())
        assertTrue(details.textViewGuests.text.endsWith("registered guests"))
        tapOnScreen(details.buttonViewMap)
        assertTrue(shadowOf(main).nextStartedActivity.dataString!!.startsWith("https://www.google.com/maps/search/"))

        tapOnScreen(details.imageViewEdit)
        val form = until { shown<EventEditorFragment>().binding?.takeIf { it.editEight.text!!.isNotEmpty() } }
        form.editOne.setText("Quarterly town hall (moved)")
        tapRight()
        until { shown<EventDetailsFragment>().binding.textViewTitle.text.toString().takeIf { it == "Quarterly town hall (moved)" } }
        main.onBackPressedDispatcher.onBackPressed()
        until { listed().eventAdapter.snapshot().items.firstOrNull { it.eventTitle == "Quarterly town hall (moved)" } }
    }

    @Test
    fun cancellingAnOccurrenceAndThenTheSeriesTakesTheMeetingOffUpcoming() {
        upcoming()
        val title = "Standup " + System.nanoTime()
        create(title, recurring = true)
        tapOnScreen(openUpcoming(listed()) { it == title }.binding.buttonView)
        val occurrences = until { shown<RecurringEventsFragment>().childFragmentManager.fragments.filterIsInstance<EventInstanceListFragment>().firstOrNull { it.status.name == "UPCOMING" } }
        until { occurrences.eventInstancesAdapter.itemCount.takeIf { it == 3 } }
        tapOnScreen(occurrences.binding.recyclerViewEvents.findViewHolderForAdapterPosition(0)!!.itemView)
        tapRight()
        confirmCancel()
        // Back on the occurrences: two are left upcoming.
        val left = until { shown<RecurringEventsFragment>().childFragmentManager.fragments.filterIsInstance<EventInstanceListFragment>().firstOrNull { it.status.name == "UPCOMING" && it.isResumed } }
        until { left.eventInstancesAdapter.itemCount.takeIf { it == 2 } }

        main.onBackPressedDispatcher.onBackPressed()
        val details = until { shown<EventDetailsFragment>().binding.takeIf { it.buttonCancel.text == main.getString(R.string.cancel_all_meetings) } }
        tapOnScreen(details.buttonCancel)
        confirmCancel()
        until { listed().eventAdapter.snapshot().items.none { it.eventTitle == title }.takeIf { it } }
    }

    @Test
    fun cancellingAMeetingWithTheDefaultRequestCancelsItOnTheBackend() {
        upcoming()
        val title = "Sync " + System.nanoTime()
        create(title, recurring = false)
        val id = until { listed().eventAdapter.snapshot().items.firstOrNull { it.eventTitle == title }?.eventId }
        val app = main.application as JalletiaApp
        val component = app.generatedComponent() as AppComponentImpl
        val auth = component.authRepository.get()
        val response = runBlocking {
            component.eventApi.get().cancelEvent(auth.getLastLoginTime(), EventApiService.EventPath.USERS.path, auth.getTokenExpiry(), id)
        }
        assertEquals(EventStatus.EVENT_CANCELLED, response.body()?.data?.eventStatus)
    }

    @Test
    fun aRecurringMeetingShowsItsUpcomingAndPastOccurrences() {
        val tab = upcoming()
        tapOnScreen(openUpcoming(tab) { it == "Daily check-in" }.binding.buttonView)
        val tabs = shown<RecurringEventsFragment>()
        fun occurrences(status: String) = until {
            tabs.childFragmentManager.fragments.filterIsInstance<EventInstanceListFragment>()
                .firstOrNull { it.status.name == status }?.eventInstancesAdapter?.snapshot()?.items?.takeIf { it.isNotEmpty() }
        }
        occurrences("UPCOMING")
        AppSession.tap(tabs.view!!.findViewById<TabLayout>(R.id.tabEvents).getTabAt(1)!!.view)
        // It began two days ago: those two are past (today's too once it is over).
        assertTrue(occurrences("PAST").size >= 2)
    }

    @Test
    fun theGuestListOpensAGuestsDetailsAndRemovingTheGuestRemovesTheInvitation() {
        val tab = upcoming()
        tapOnScreen(openUpcoming(tab) { title -> tab.eventAdapter.snapshot().items.first { it.eventTitle == title }.guestCount!! >= 4 }
            .binding.textViewViewAll)
        val guests = shown<GuestListFragment>()
        val list = until { guests.binding?.recyclerView?.takeIf { (it.adapter?.itemCount ?: 0) >= 4 } }
        val before = list.adapter!!.itemCount
        tapOnScreen(list.findViewHolderForAdapterPosition(0)!!.itemView)
        tapOnScreen(shown<GuestDetailsFragment>().requireView().findViewById(R.id.buttonCancelRemoveGuest))
        val confirm = until { shown<GuestDetailsFragment>().childFragmentManager.findFragmentByTag("GuestDetailsFragment.confirmRemove") as AlertDialogFragment? }
        AppSession.composeTap(until { confirm.dialog?.window?.decorView }, main.getString(R.string.remove_guest_positive_button))
        idle(2)
        main.onBackPressedDispatcher.onBackPressed()
        // The guest list asks the backend again: the invitation is gone.
        until { shown<GuestListFragment>().binding?.recyclerView?.adapter?.itemCount?.takeIf { it == before - 1 } }
    }
}
