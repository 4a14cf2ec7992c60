package app.notifications.ui

import android.app.NotificationManager
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import com.google.firebase.messaging.RemoteMessage
import account.ui.ChangePasswordFragment
import app.dialog.AlertDialogFragment
import app.mobileaccess.ui.MobileAccessFragment
import com.jalletia.one.JalletiaApp
import com.jalletia.one.R
import com.jalletia.one.service.JalletiaFirebaseMessagingService
import com.jalletia.one.event.apiservice.EventApiService
import com.jalletia.one.event.model.EventDetailsRequest
import com.jalletia.one.event.model.Visitor
import com.jalletia.one.event.viewmodel.EventViewModel
import com.jalletia.one.start.AppSession
import com.jalletia.one.start.AppSession.idle
import com.jalletia.one.start.AppSession.until
import com.jalletia.one.view.activity.MainActivity
import com.jalletia.one.view.activity.SplashActivity
import androidx.lifecycle.ViewModelProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The inbox jobs from the Access tab's bell, as a signed-in user runs them against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = JalletiaApp::class)
class NotificationJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { AppSession.server }
    }

    @After
    fun closeScreens() = AppSession.closeScreens()

    /** Taps the Access tab's bell (its text the unread count). */
    private fun tapBell(main: MainActivity) =
        AppSession.composeTap(until { main.supportFragmentManager.fragments.filterIsInstance<MobileAccessFragment>().firstOrNull()?.view }, main.getString(R.string.notifications))

    /** Taps the bell and waits for the inbox's first page. */
    private fun inbox(main: MainActivity): NotificationsFragment {
        tapBell(main)
        val inbox = until { main.supportFragmentManager.fragments.filterIsInstance<NotificationsFragment>().firstOrNull() }
        until { inbox.adapter.itemCount.takeIf { it > 0 } }
        return inbox
    }

    /**
     * A finger's pull down the inbox from its top, let go below: the layout shows its spinner, whose animation's end
     * starts the refresh. Robolectric runs that animation but leaves out the framework's call at its end, made here.
     */
    private fun pull(inbox: NotificationsFragment) {
        val layout = inbox.binding!!.swipeRefreshLayout
        val at = IntArray(2).also { layout.getLocationInWindow(it) }
        AppSession.swipe(layout.rootView, at[0] + layout.width / 2f, at[1] + 8f, at[1] + 8f + layout.height * 3 / 4f)
        val spinner = (0 until layout.childCount).map(layout::getChildAt).single { it.javaClass.simpleName == "CircleImageView" }
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
    }

    private fun rows(inbox: NotificationsFragment) = inbox.binding!!.recyclerViewEvents.let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    @Test
    fun inboxListsNewestFirstAndPullToRefreshReloads() {
        val main = AppSession.signIn()
        val inbox = inbox(main)
        assertTrue(inbox.adapter.snapshot().items.any { it.subject == "Password expiry" })
        // A new notification on the backend: the user is invited to a meeting.
        val title = "Invite " + System.nanoTime()
        val at = java.time.LocalDate.now().plusDays(1).atTime(10, 0).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()
        ViewModelProvider(inbox)[EventViewModel::class.java].createEvent(
            EventApiService.EventPath.USERS, 1, EventDetailsRequest(
                eventTitle = title, startTimestamp = at, endTimestamp = at + 3_600_000, invitations = listOf(Visitor(email = "demo@example.com"))
            )
        )
        until { AppSession.server.outbox().any { it.contains(title) }.takeIf { it } }
        pull(inbox)
        until { inbox.adapter.snapshot().items.firstOrNull()?.subject?.takeIf { it == "Invitation: $title" } }
    }

    @Test
    fun readAllAcknowledgesAllAndClearsTheMarksAndTheBell() {
        val main = AppSession.signIn()
        val inbox = inbox(main)
        AppSession.tap(main, R.id.buttonTitleBarRight)
        idle()
        val confirm = until { inbox.childFragmentManager.findFragmentByTag("NotificationsFragment.readAll") as DialogFragment? }
        AppSession.composeTap(confirm.requireDialog().window!!.decorView, "OK")
        until { inbox.adapter.snapshot().items.all { it.isAcknowledged }.takeIf { it } }
        idle()
        rows(inbox).forEach { assertNull(it.findViewById<TextView>(R.id.textViewIndicator).compoundDrawablesRelative[0]) }
        main.onBackPressedDispatcher.onBackPressed()
        // Back on the Access tab the configuration comes again from the backend: no unread count on the bell.
        until { AppSession.composeNodes(main.window.decorView, main.getString(R.string.notifications)).singleOrNull()?.takeIf { it.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() } }
    }

    @Test
    fun theReadAllConfirmationShowsAgainAfterTheScreenIsRecreated() {
        val main = AppSession.signIn()
        val inbox = inbox(main)
        AppSession.tap(main, R.id.buttonTitleBarRight)
        until { (inbox.childFragmentManager.findFragmentByTag("NotificationsFragment.readAll") as DialogFragment?)?.dialog?.takeIf { it.isShowing } }
        // A rotation: the system saves the screen and builds it again, the showing dialog with it.
        AppSession.mainScreen.recreate()
        val again = AppSession.mainScreen.get()
        assertTrue(again !== main)
        until {
            again.supportFragmentManager.fragments.filterIsInstance<NotificationsFragment>().firstOrNull()
                ?.childFragmentManager?.findFragmentByTag("NotificationsFragment.readAll") as? AlertDialogFragment
        }.let { assertTrue(it.requireDialog().isShowing) }
    }

    @Test
    fun aNotificationOpensItsDetailsIsAcknowledgedAndItsActionOpensChangePassword() {
        val main = AppSession.signIn()
        val inbox = inbox(main)
        AppSession.tap(AppSession.onScreen(until { rows(inbox).firstOrNull { it.findViewById<TextView>(R.id.textViewSubject).text.toString() == "Password expiry" } }))
        val details = until { main.supportFragmentManager.fragments.filterIsInstance<NotificationDetailsFragment>().firstOrNull()?.binding?.takeIf { it.txtSubject.text.isNotEmpty() } }
        assertEquals("Password expiry", details.txtSubject.text.toString())
        AppSession.tap(AppSession.onScreen(details.btnCTA))
        until { main.supportFragmentManager.fragments.filterIsInstance<ChangePasswordFragment>().firstOrNull() }
        main.onBackPressedDispatcher.onBackPressed()
        main.onBackPressedDispatcher.onBackPressed()
        val again = until { main.supportFragmentManager.fragments.filterIsInstance<NotificationsFragment>().firstOrNull() }
        until { again.adapter.snapshot().items.firstOrNull { it.subject == "Password expiry" }?.isAcknowledged?.takeIf { it } }
    }

    @Test
    fun aPushTapOpensThatNotificationOverTheMainScreen() {
        val items = inbox(AppSession.signIn()).adapter.snapshot().items
        // Two pushes in the shade (Firebase's servers would hand them to the manifest's service); the older one is tapped.
        val service = Robolectric.buildService(JalletiaFirebaseMessagingService::class.java).create().get()
        val ids = listOf("Password expiry", "Quarterly town hall").map { subject ->
            val id = items.first { it.subject == subject }.notificationId.toString()
            service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").setData(mapOf("pushMessageType" to "ALERT", "id" to id, "title" to subject)).build())
            id
        }
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<JalletiaApp>()
        shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(ids[0].toInt()).contentIntent.send()
        Robolectric.buildActivity(SplashActivity::class.java, shadowOf(app).nextStartedActivity).create()
        // The splash goes on to the main screen once the session is checked (after Firebase's token fetch here).
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val details = until { main.supportFragmentManager.fragments.filterIsInstance<NotificationDetailsFragment>().firstOrNull()?.binding?.takeIf { it.txtSubject.text.isNotEmpty() } }
        assertEquals("Password expiry", details.txtSubject.text.toString())
    }
}
