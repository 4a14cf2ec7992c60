package com.jalletia.one.start

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.core.DateFormatter
import app.mobileaccess.ui.FloorListFragment
import app.mobileaccess.ui.MobileAccessFragment
import app.mobileaccess.ui.QrResourceHandler
import app.notifications.ui.NotificationsFragment
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.model.ReviewErrorCode
import com.google.android.play.core.review.testing.FakeReviewManager
import com.google.firebase.database.FirebaseDatabase
import com.jalletia.common.model.Resource
import com.jalletia.mobileaccess.MobileAccessActivationFragment
import com.jalletia.one.JalletiaApp
import com.jalletia.one.R
import com.jalletia.one.qr.model.QrCode
import com.jalletia.one.start.AppSession.shownCode
import com.jalletia.one.start.AppSession.withText
import com.jalletia.one.view.activity.MainActivity
import java.net.URI
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import stubs.backend.BackendServer

/**
 * The Access tab's jobs, from a user signed in on the login screen, against a backend stand-in of this class's own
 * (fresh for each test, on one port; the QR pass tests stop it for a while). In-app review: the served library's
 * fake manager.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AccessTabTest.FakeReviewManagerFactory::class], instrumentedPackages = ["com.google.android.play.core.review"])
class AccessTabTest {
    companion object {
        lateinit var backend: BackendServer
        var port = 0

        @BeforeClass @JvmStatic
        fun backend() {
            AppSession.server
            backend = BackendServer(0).start()
            port = URI(backend.url()).port
            System.setProperty("jalletia.baseUrl", backend.url())
        }

        @AfterClass @JvmStatic
        fun sharedBackend() {
            backend.stop()
            System.setProperty("jalletia.baseUrl", AppSession.server.url())
        }
    }

    /** The in-app review's manager as the served library's tests have it; [failing]: as on a phone without the Play Store. */
    @Implements(ReviewManagerFactory::class)
    class FakeReviewManagerFactory {
        companion object {
            var failing = false

            @Implementation @JvmStatic
            fun create(context: Context): ReviewManager = if (!failing) FakeReviewManager(context) else object : ReviewManager {
                override fun requestReviewFlow(): Task<ReviewInfo> = Tasks.forException(ReviewException(ReviewErrorCode.PLAY_STORE_NOT_FOUND))
                override fun launchReviewFlow(activity: Activity, info: ReviewInfo): Task<Void> = Tasks.forResult(null)
            }
        }
    }

    /** Runs [job], then fails with what the app threw on any thread meanwhile (on a phone, a crash). */
    private fun noCrash(job: () -> Unit) {
        val crashes = mutableListOf<Throwable>()
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(crashes) { crashes += e } }
        try {
            job()
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
        synchronized(crashes) { crashes.firstOrNull()?.let { throw AssertionError("the app crashed", it) } }
    }

    private lateinit var main: MainActivity

    @Before
    fun fresh() {
        backend.stop()
        backend = BackendServer(port).start()
    }

    @After
    fun closeScreens() = AppSession.closeScreens()

    /** The Access tab once its configuration came, the main looper's clock going on [tick] seconds a wait (see [AppSession.until]). */
    private fun accessTab(tick: Long = 1): MobileAccessFragment {
        main = AppSession.signIn()
        val tab = AppSession.until(tick = tick) { main.supportFragmentManager.fragments.filterIsInstance<MobileAccessFragment>().firstOrNull() }
        return AppSession.until(30, tick) { tab.takeIf { it.isConfigLoaded } }
    }

    /**
     * The tab whose code could not be had, the stand-in stopped (a test starts it again where it needs it): it stops once
     * the configuration came, before the code's first fetch (the refresh timer's, 800 ms on the tab's clock, which stands
     * meanwhile), as a backend gone out of reach; the fetch fails and no code shows.
     */
    private fun tabWithoutCode(): MobileAccessFragment {
        val tab = accessTab(tick = 0)
        backend.stop()
        AppSession.idle()
        AppSession.until { Unit.takeIf { !tab.isFetchingQr } }
        noMessage()
        return tab
    }

    /** Waits, as a user does, until no message shows (a failed fetch's snackbar, over the tab's lower part). */
    private fun noMessage() = AppSession.until { Unit.takeIf { main.findViewById<View>(com.google.android.material.R.id.snackbar_text)?.isShown != true } }

    private inline fun <reified T : Fragment> shown() = AppSession.until { main.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull() }

    private fun composeShows(root: View, text: String) = AppSession.composeNodes(root, text).isNotEmpty()

    private fun accounts(tab: MobileAccessFragment) = AppSession.accounts(main, tab)

    private fun switchTo(tab: MobileAccessFragment, building: String) = tap(AppSession.until { withText(accounts(tab), building) })

    /** Scrolls the tab down as a finger's swipe up does. */
    private fun swipeUp() = AppSession.swipe(main.window.decorView, main.window.decorView.width / 2f, 300f, 100f)

    /** Taps the row or button that holds [view], as a finger on it does. */
    private fun tap(view: View) = AppSession.tap(AppSession.clickable(view))

    private fun dialogView(fragment: Fragment?) = (fragment as DialogFragment).dialog!!.window!!.decorView

    @Test
    fun qrPassShowsTheBackendCodeWhichAFailedRefreshKeepsAndANewOneBackFromTheBackgroundAfterItsEnd() {
        val tab = accessTab()
        val first = shownCode(tab, "MO1:")
        assertTrue(tab.qrExpiryText.value, tab.qrExpiryText.value.matches(Regex("Valid until \\d+ \\w+ \\d{4}, .+")))
        // With the backend stopped the refresh timer's fetch (the refresh interval, 5 min, after the code showed)
        // fails, and the code still valid stays (the stored offline codes with the backend stopped: BackgroundJobsTest).
        backend.stop()
        try {
            AppSession.idle(5 * 60)
            AppSession.until { Unit.takeIf { !tab.isFetchingQr } }
            assertEquals(first, tab.currentQrCode?.qrCode)
            assertNotNull(tab.qrBitmap.value)
        } finally {
            backend.start()
        }
        // In the background past the code's end, then back: a new code shows at once.
        AppSession.mainScreen.pause().stop()
        AppSession.idle(6 * 60)
        AppSession.mainScreen.restart().resume()
        AppSession.until { tab.currentQrCode?.qrCode?.takeIf { it.startsWith("MO1:") && it != first && tab.qrBitmap.value != null } }
    }

    @Test
    fun refreshEnabledWhileNoCodeShowsFetchesOne() {
        val tab = tabWithoutCode()
        swipeUp()
        noMessage()
        backend.start()
        AppSession.composeTap(main.window.decorView, "Refresh")
        shownCode(tab, "MO1:")
    }

    @Test
    fun identityCardShowsTheProfileAndTheBellItsUnreadCountAndOpensTheInbox() {
        val tab = accessTab()
        AppSession.until { tab.fullName.value.ifEmpty { null } }
        assertEquals("Acme Pte Ltd", tab.companyName.value)
        AppSession.until { Unit.takeIf { composeShows(main.window.decorView, "Demo User") && composeShows(main.window.decorView, "Tenant") } }
        AppSession.until { tab.notificationCount.takeIf { it > 0 } }
        assertEquals(3, tab.notificationCount)
        AppSession.composeTap(main.window.decorView, "Notifications")
        shown<NotificationsFragment> ()
    }

    @Test
    fun accountSwitchReloadsTheTabForTheChosenOfficeAndShowsItsCode() {
        val tab = accessTab()
        AppSession.until { tab.hasAccessFloor.value.takeIf { it } }
        shownCode(tab, "MO1:")
        switchTo(tab, "Harbour Front")
        AppSession.until { tab.configViewModel.repository.getInitialization().currentOfficeCentreId?.takeIf { it == 2L } }
        // Level 11 is a floor of the first office: the other has none for the user.
        AppSession.until { Unit.takeIf { !tab.hasAccessFloor.value } }
        shownCode(tab, "HF1:")
        switchTo(tab, "Marina One")
        shownCode(tab, "MO1:")
        // The switch's fetched code, then its stored-code lookup failing before that code is drawn: the code keeps its line.
        val next = tab.currentQrCode!!.copy(qrCode = "MO1:next")
        tab.currentQrCode = null
        tab.showQrCode(next, true)
        QrResourceHandler(tab, 0)(Resource.error<QrCode>("No stored code", null))
        AppSession.until { tab.qrExpiryText.value.takeIf { tab.currentQrCode == next && it.startsWith("Valid until") && composeShows(main.window.decorView, it) } }
    }

    @Test
    fun tenantQrFromTheScannerLinksTheUserToTheTenant() {
        val tab = accessTab()
        tap(accounts(tab).findViewById(R.id.buttonAdd))
        val scan = shadowOf(main).nextStartedActivityForResult.intent
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "NWT-42"))
        AppSession.until { withText(main.window.decorView, "You are successfully registered as a tenant") }
    }

    @Test
    fun defaultFloorIsSavedAndShownAndTheAssignedLiftIsShown() {
        val tab = accessTab()
        AppSession.composeTap(main.window.decorView, "Level 11")
        val floors = shown<FloorListFragment> ()
        tap(AppSession.until { withText(floors._binding!!.recyclerViewFloors, "Level 12") })
        AppSession.until { ((floors._binding!!.recyclerViewFloors.adapter as app.adapters.FloorAdapter).selectedFloorId)?.takeIf { it == 12L } }
        main.onBackPressedDispatcher.onBackPressed()
        AppSession.until { Unit.takeIf { composeShows(main.window.decorView, "Level 12") } }

        // The lift system writes the car it assigned to this device; the tab shows it.
        val code = tab.authViewModel.repository.getDeviceId()
        val installation = tab.trustedDeviceViewModel.getInstallationId(tab.authViewModel.repository.getUsername() ?: "")
        FirebaseDatabase.getInstance("https://rtdb-service.example").getReference("elevator/officeCentreCode/$code/installationId/$installation")
            .setValue(mapOf("level" to "12", "liftCar" to "Lift B", "timestamp" to Date().time, "transactionId" to "t-1"))
        val lift = AppSession.until { tab.childFragmentManager.findFragmentByTag("AccessFragment.showAssignedLift") }
        assertEquals("Lift B", dialogView(lift).findViewById<TextView>(R.id.textViewLift).text.toString())
    }

    @Test
    fun reviewIsAskedForThirtyDaysAfterTheFirstRun() {
        val prefs = ApplicationProvider.getApplicationContext<JalletiaApp>().sharedPreferences
        val firstRun = "ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfRklSU1RfUlVOX0RBVEU"
        val lastReview = "ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfTEFTVF9JTl9BUFBfUkVWSUVXX0RBVEU"
        prefs.edit().putString(firstRun, DateFormatter.format2("dd MMM yyyy", Date(System.currentTimeMillis() - 31 * 86_400_000L), Locale.US)).commit()
        accessTab()
        assertEquals(DateFormatter.format2("dd MMM yyyy", Date(), Locale.US), AppSession.until(20) { prefs.getString(lastReview, null) })
    }

    /** The review due but not to be had (no Play Store): the tab goes on, and the review is asked again next time. */
    @Test
    fun aReviewThatCannotBeHadIsNoCrashAndIsAskedAgain() = noCrash {
        val prefs = ApplicationProvider.getApplicationContext<JalletiaApp>().sharedPreferences
        val firstRun = "ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfRklSU1RfUlVOX0RBVEU"
        val lastReview = "ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfTEFTVF9JTl9BUFBfUkVWSUVXX0RBVEU"
        prefs.edit().putString(firstRun, DateFormatter.format2("dd MMM yyyy", Date(System.currentTimeMillis() - 31 * 86_400_000L), Locale.US)).commit()
        FakeReviewManagerFactory.failing = true
        try {
            val tab = accessTab()
            shownCode(tab, "MO1:")
            val shown = System.currentTimeMillis()
            AppSession.until { Unit.takeIf { System.currentTimeMillis() - shown > 3000 } }
            assertNull(prefs.getString(lastReview, null))
        } finally {
            FakeReviewManagerFactory.failing = false
        }
    }

    @Test
    fun mobileKeysActivationFetchesTheInvitationCodeAndShowsTheSdkNotSetUp() {
        val tab = tabWithoutCode()
        // The activation prompt (offered while no code shows) and its OK, the backend back: the invitation code comes
        // from the backend, then the SDK (not set up here) is asked.
        AppSession.composeTap(main.window.decorView, "ACTIVATE")
        val prompt = AppSession.until { tab.childFragmentManager.findFragmentByTag("AccessFragment.confirmMobilePassActivation") }
        backend.start()
        AppSession.composeTap(dialogView(prompt), "OK")
        val activation = shown<MobileAccessActivationFragment> ()
        assertTrue(activation.invitationCode.isNotEmpty())
        AppSession.until { activation.messageView?.text?.toString()?.takeIf { it == main.getString(R.string.mobile_endpoint_not_setup) } }
        tap(activation.okButton!!)
    }
}
