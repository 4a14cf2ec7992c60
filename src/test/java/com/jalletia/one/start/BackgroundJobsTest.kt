package com.jalletia.one.start

import android.app.NotificationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.dialog.AlertDialogFragment
import app.log.PrefsCache
import app.logging2.SessionPrefs
import app.mobileaccess.ui.MobileAccessFragment
import com.google.firebase.messaging.RemoteMessage
import com.jalletia.one.JalletiaApp
import com.jalletia.one.R
import com.jalletia.one.auth.utils.AccessTokenAuthenticator
import com.jalletia.one.service.HidUpdateService
import com.jalletia.one.service.JalletiaFirebaseMessagingService
import com.jalletia.one.utils.LoginType
import com.jalletia.one.view.activity.LoginActivity
import com.jalletia.one.view.activity.MainActivity
import com.jalletia.one.viewxt.Notifications
import com.scottyab.rootbeer.util.QLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

/** The app's background jobs, from the start as the app joins them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { AppSession.server }
    }

    @After
    fun closeScreens() = AppSession.closeScreens()

    private val app = ApplicationProvider.getApplicationContext<JalletiaApp>()

    /**
     * Each test's app is a new process: no statics of an earlier test's app (cached preferences, the authenticator's
     * state), on a phone used by touch (AppSession.newInstallation).
     */
    @Before
    fun newProcess() {
        AppSession.newInstallation()
    }

    @Test
    fun qrReplenishmentStoresOfflineCodesThatTheAccessTabShowsWithTheBackendStopped() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        // A code fetched online this run would stay in the app's memory and show first, as long as it is valid: the user
        // leaves the Access tab at once, before it has one (it asks for one after its configuration, yet to come).
        val server = AppSession.server
        AppSession.tap(AppSession.signIn(), R.id.navSupport)
        // The one-time work, enqueued with no code stored at the app's start and again (replacing it) on sign-in, runs.
        val workManager = WorkManager.getInstance(app)
        val work = AppSession.until { workManager.getWorkInfosForUniqueWork("OneTimeQrCodeReplenishmentWorker").get().firstOrNull { it.state == WorkInfo.State.ENQUEUED } }
        WorkManagerTestInitHelper.getTestDriver(app)!!.run { setAllConstraintsMet(work.id); setInitialDelayMet(work.id) }
        assertEquals(WorkInfo.State.SUCCEEDED, AppSession.until { workManager.getWorkInfoById(work.id).get()!!.state.takeIf { it.isFinished } })
        // The work ends before the codes it fetched are stored.
        val stored = AppSession.until { runBlocking(Dispatchers.IO) { app.qrRepository.getQrCode() } }

        server.stop()
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val access = AppSession.until { main.supportFragmentManager.fragments.filterIsInstance<MobileAccessFragment>().firstOrNull() }
            assertEquals(stored.qrCode, AppSession.until { access.currentQrCode?.qrCode?.takeIf { access.qrBitmap.value != null && it == stored.qrCode } })
        } finally {
            System.setProperty("jalletia.baseUrl", server.start().url())
        }
    }

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else listOfNotNull((view as? TextView)?.text?.toString())

    @Test
    fun pushMessagesRegisterTheTokenReachTheOpenScreenAndSignOut() {
        val main = AppSession.signIn()
        // The platform creates the manifest's messaging service; Firebase's servers would hand it these.
        val service = Robolectric.buildService(JalletiaFirebaseMessagingService::class.java).create().get()
        service.onNewToken("push-token-30")
        AppSession.until { AppSession.server.deviceTokens("demo@example.com").takeIf { "push-token-30" in it } }

        AppSession.composeTap(main.window.decorView, "Notifications")
        val alert = mapOf("pushMessageType" to "ALERT", "id" to "30", "title" to "Fire drill", "body" to "At 3 pm")
        service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").setData(alert).build())
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(30)
        assertEquals(Notifications.notificationChannelId(app, Notifications.Importance.HIGH), shown.channelId)
        AppSession.until { texts(main.window.decorView).firstOrNull { it == app.getString(R.string.new_notifications) } }

        service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").setData(mapOf("pushMessageType" to "LOGOUT")).build())
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedOnceAndARefusedRefreshTokenSignsOut() {
        val main = AppSession.signIn()
        val statuses = java.util.Collections.synchronizedList(mutableListOf<AccessTokenAuthenticator.Status>())
        AccessTokenAuthenticator.sharedState!!.listeners.add(object : AccessTokenAuthenticator.StatusListener {
            override fun onStatusChanged(status: AccessTokenAuthenticator.Status) { statuses.add(status) }
        })
        val first = AppSession.until { main.supportFragmentManager.fragments.filterIsInstance<MobileAccessFragment>().firstOrNull() }
        AppSession.server.expireAccessTokens()
        // Back on the Access tab from another tab: its requests, which failed together, wait for the one refresh and
        // are repeated with its token, so its configuration loads.
        AppSession.tap(main, R.id.navSupport)
        AppSession.tap(main, R.id.navAccess)
        AppSession.until { main.supportFragmentManager.fragments.filterIsInstance<MobileAccessFragment>().firstOrNull { it !== first && it.isConfigLoaded } }
        assertEquals(1, statuses.count { it == AccessTokenAuthenticator.Status.NEW_ACCESS_TOKEN })

        // The form sign-in leaves the logged-in flag to the next start's splash (SplashResultHandler), which sets it so.
        SessionPrefs.setLoggedIn(app.sharedPreferences, true)
        // Revoked before the access tokens lapse (a refresh in between, by a request the tab sends, would store a new
        // one): the next request, the inbox's from the bell if the tab sends none first, meets the refused refresh.
        app.sharedPreferences.edit().apply { PrefsCache.putString(this, "ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfUkVGUkVTSF9UT0tFTg", "revoked") }.commit()
        AppSession.server.expireAccessTokens()
        AppSession.composeTap(main.window.decorView, "Notifications")
        AppSession.until { main.isFinishing.takeIf { it } }
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun firstResumeAsksLocationThenShowsLocationOffThenAsksBluetoothAndOffersTheAppLockOnce() {
        // Bluetooth is off; its connect permission was granted earlier, so the enable request follows.
        shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(app.getSystemService(android.bluetooth.BluetoothManager::class.java).adapter).setState(android.bluetooth.BluetoothAdapter.STATE_OFF)
        val main = AppSession.signIn()
        val started = generateSequence { shadowOf(main).nextStartedActivity }.map { it.action }.toList().reversed() // latest first
        assertEquals(listOf("android.content.pm.action.REQUEST_PERMISSIONS", "android.bluetooth.adapter.action.REQUEST_ENABLE"), started)
        assertTrue(main.supportFragmentManager.findFragmentByTag("MainActivity.showLocationServiceAvailableCheck.1") != null)

        AppSession.idle(3)
        val prompt = main.supportFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().single { it.tag!!.startsWith("MainActivity.prompt") }
        // Declined: the app password is kept, and the next resume asks no more.
        AppSession.composeTap(prompt.dialog!!.window!!.decorView, prompt.requireArguments().getString("ARG_NEGATIVE_BUTTON_TEXT")!!)
        assertEquals(LoginType.APP_PASSWORD, SessionPrefs.getLoginType(app.sharedPreferences))
        val next = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppSession.idle(4)
        assertTrue(next.supportFragmentManager.fragments.none { it.tag?.startsWith("MainActivity.prompt") == true })
    }

    @Test
    fun keyUpdateServiceStartsInTheForegroundShowsItsNotificationAndStopsItself() {
        AppSession.signIn()
        val start = generateSequence { shadowOf(app).nextStartedService }.first { it.component!!.className == HidUpdateService::class.java.name }
        // The platform runs the start: with the SDK's client not initialised there is no update to wait for.
        val service = Robolectric.buildService(HidUpdateService::class.java, start).create().startCommand(0, 1).get()
        AppSession.idle()
        assertEquals(-861767983, shadowOf(service).lastForegroundNotificationId)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun appProtectionIsOnAndLetsThisCleanHostUseTheApp() {
        QLog.LOGGING_LEVEL = QLog.ALL
        // Protection is on (its fixed UUID passes both checks): each resume runs the device check, which switches
        // RootBeer's logging off, starts `which su`, `getprop` and `mount` on the phone's PATH, reads the build
        // properties and the emulator files, and finds no root and no emulator here; its work, in the screen's view
        // model, ends with the dialog's refusal or nothing.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        AppSession.until { Unit.takeIf { login.appProtectionViewModel.viewModelScope.coroutineContext.job.children.none() } }
        assertEquals(QLog.NONE, QLog.LOGGING_LEVEL)
        AppSession.idle()
        assertEquals(null, login.supportFragmentManager.findFragmentByTag("BaseActivity.showRootEmulatorErrorDialog"))
        assertFalse(login.isFinishing)
    }

    @Test
    fun aTestKeysBuildIsRefusedAndTheScreenFinishes() {
        ShadowBuild.setTags("test-keys")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val refusal = AppSession.until { login.supportFragmentManager.findFragmentByTag("BaseActivity.showRootEmulatorErrorDialog") as AlertDialogFragment? }
        assertEquals("Environment is not suitable to run the app", refusal.requireArguments().getString("ARG_MESSAGE"))
        assertTrue(refusal.dialog!!.isShowing)
        AppSession.composeTap(refusal.dialog!!.window!!.decorView, "OK")
        assertTrue(login.isFinishing)
    }
}
