package com.jalletia.one.start

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.auth.verification.CardDetailsFragment
import app.core.DateFormatter
import app.mobileaccess.ui.FloorListFragment
import app.mobileaccess.ui.MobileAccessDialogListener
import app.mobileaccess.ui.MobileAccessFragment
import app.mobileaccess.ui.OpenFloorFragmentAction
import app.mobileaccess.ui.ShowMainMenuAction
import app.mobileaccess.ui.ShowPassAction
import app.notifications.ui.NotificationsFragment
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import com.google.firebase.database.FirebaseDatabase
import com.jalletia.mobileaccess.MobileAccessActivationFragment
import com.jalletia.one.JalletiaApp
import com.jalletia.one.R
import com.jalletia.one.view.activity.MainActivity
import java.net.URI
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
 * (fresh for each test, on one port; the QR pass test stops it for a while). In-app review: the served library's
 * fake manager.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AccessTabTest.FakeReviewManagerFactory::class], instrumentedPackages = ["com.google.android.play.core.review"])
class AccessTabTest {
    companion object {
        lateinit var backend: BackendServer

        @BeforeClass @JvmStatic
        fun backend() {
            AppSession.server
            backend = BackendServer(0).start()
            System.setProperty("jalletia.baseUrl", backend.url())
        }

        @AfterClass @JvmStatic
        fun sharedBackend() {
            backend.stop()
            System.setProperty("jalletia.baseUrl", AppSession.server.url())
        }
    }

    /** The in-app review's manager as the served library's tests have it. */
    @Implements(ReviewManagerFactory::class)
    class FakeReviewManagerFactory {
        companion object {
            @Implementation @JvmStatic
            fun create(context: Context): ReviewManager = FakeReviewManager(context)
        }
    }

    private lateinit var main: MainActivity

    @Before
    fun fresh() {
        val port = URI(backend.url()).port
        backend.stop()
        backend = BackendServer(port).start()
    }

    @After
    fun closeScreens() = AppSession.closeScreens()

    private fun accessTab(): MobileAccessFragment {
        main = AppSession.signIn()
        val tab = AppSession.until { main.supportFragmentManager.fragments.filterIsInstance<MobileAccessFragment>().firstOrNull() }
        return AppSession.until(30) { tab.takeIf { it.isConfigLoaded } }
    }

    private inline fun <reified T : Fragment> shown() = AppSession.until { main.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull() }

    /** The view showing [text] under [root], if any (a TextView or a view around it). */
    private fun withText(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { withText(root.getChildAt(it), text) }
        else -> null
    }

    private fun composeShows(root: View, text: String) = AppSession.composeNodes(root, text).isNotEmpty()

    /** The code the tab shows, once it is [prefix]'s office's. */
    private fun shownCode(tab: MobileAccessFragment, prefix: String) =
        AppSession.until { tab.currentQrCode?.qrCode?.takeIf { it.startsWith(prefix) && tab.qrBitmap.value != null } }

    private fun switchTo(tab: MobileAccessFragment, building: String) {
        tab.onAccountClick()
        click(AppSession.until { tab.activeDialog?.dialog?.window?.decorView?.let { withText(it, building) } })
    }

    private fun click(view: View) {
        var target: View? = view
        while (target != null && !target.isClickable) target = target.parent as? View
        (target ?: view).performClick()
    }

    private fun dialogView(fragment: Fragment?) = (fragment as DialogFragment).dialog!!.window!!.decorView

    @Test
    fun qrPassShowsTheBackendCodeWhichAFailedRefreshKeepsAndRefreshFetchesWhenNoneShows() {
        val tab = accessTab()
        shownCode(tab, "MO1:")
        assertTrue(tab.qrExpiryText.value, tab.qrExpiryText.value.matches(Regex("Valid until \\d+ \\w+ \\d{4}, .+")))
        // With the backend stopped the refresh timer's fetch fails, and the code still valid stays (the stored
        // offline codes with the backend stopped: BackgroundJobsTest).
        backend.stop()
        try {
            tab.fetchQrCode()
            AppSession.until { Unit.takeIf { !tab.isFetchingQr } }
            assertNotNull(tab.qrBitmap.value)
            assertTrue(tab.qrExpiryText.value.startsWith("Valid until "))
            // A fresh code asked for (as after a switch) fails too: with none held or stored, no code shows.
            tab.requestQrAccess()
            AppSession.until { Unit.takeIf { tab.qrBitmap.value == null && !tab.isFetchingQr } }
        } finally {
            backend.start()
        }
        // Refresh, enabled while no code shows, gets one from the backend.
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
        ShowMainMenuAction(tab)()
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
    }

    @Test
    fun tenantQrFromTheScannerLinksTheUserToTheTenant() {
        val tab = accessTab()
        tab.onAccountClick()
        val add = AppSession.until { tab.activeDialog?.dialog?.window?.decorView?.findViewById<View>(R.id.buttonAdd) }
        add.performClick()
        AppSession.idle()
        val scan = shadowOf(main).nextStartedActivityForResult.intent
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "NWT-42"))
        AppSession.until { withText(main.window.decorView, "You are successfully registered as a tenant") }
    }

    @Test
    fun defaultFloorIsSavedAndShownAndTheAssignedLiftIsShown() {
        val tab = accessTab()
        AppSession.until { Unit.takeIf { composeShows(main.window.decorView, "Level 11") } }
        OpenFloorFragmentAction(tab)()
        val floors = shown<FloorListFragment> ()
        val level12 = AppSession.until { withText(floors._binding!!.recyclerViewFloors, "Level 12") }
        click(level12)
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

    @Test
    fun mobileKeysScreensShowTheirNotSetUpAndNotAvailableStates() {
        val tab = accessTab()
        // The activation prompt's OK: the invitation code comes from the backend, then the SDK (not set up here) is asked.
        MobileAccessDialogListener(tab).onClick(null, -1)
        val activation = shown<MobileAccessActivationFragment> ()
        assertTrue(activation.invitationCode.isNotEmpty())
        AppSession.until { activation.messageView?.text?.toString()?.takeIf { it == "Mobile endpoint not setup" } }
        click(activation.okButton!!)

        ShowPassAction(tab)()
        val details = shown<CardDetailsFragment> ()
        AppSession.until { details.binding!!.keyText.text.toString().takeIf { it == "Not available" } }
    }
}
