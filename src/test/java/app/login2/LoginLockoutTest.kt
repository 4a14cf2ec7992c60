package app.login2

import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.Looper
import app.R
import app.di3.BaseApplication
import app.dialog.AlertDialogFragment
import app.logging2.SessionPrefs
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.jalletia.common.model.Resource
import com.jalletia.one.auth.model.AuthenticationResponse
import com.jalletia.one.view.activity.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The sign-in lockout on the login screen, hosted in LoginActivity and injected by the app's own
 * graph: each failed login counts one attempt and the fifth shows the locked dialog; a 452
 * (trusted-device verification) clears the counters; resuming an hour after the last failure
 * unlocks the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LoginLockoutTest.GraphApp::class)
class LoginLockoutTest {
    private lateinit var controller: ActivityController<LoginActivity>
    private lateinit var fragment: LoginFragment
    private val prefs get() = fragment.sharedPreferences

    @Before
    fun setUp() {
        controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        controller.get().addFragment(LoginFragment(), true, false)
        idle()
        fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun failLogin(code: Int = 401) {
        LoginErrorHandler(fragment, Resource.error<AuthenticationResponse>("refused", code, null), "a@b.c", "pw").run()
        idle()
    }

    private fun shownDialog(): Bundle =
        (fragment.childFragmentManager.findFragmentByTag("LoginFragment.showLoginErrorDialog") as AlertDialogFragment)
            .requireArguments()

    @Test
    fun fifthFailureLocks() {
        repeat(4) { failLogin() }
        assertEquals(4, SessionPrefs.getLoginAttempts(prefs))
        assertTrue(SessionPrefs.getFailedLoginTime(prefs) > 0)
        assertEquals(fragment.getString(R.string.error_invalid_credentials_message, 1), shownDialog().getString("ARG_MESSAGE"))

        failLogin()
        assertEquals(5, SessionPrefs.getLoginAttempts(prefs))
        assertEquals(fragment.getString(R.string.error_account_locked_title), shownDialog().getString("ARG_TITLE"))
    }

    @Test
    fun trustedDeviceErrorResetsCountersAndOpensVerification() {
        repeat(3) { failLogin() }

        failLogin(452)

        assertEquals(0, SessionPrefs.getLoginAttempts(prefs))
        assertEquals(0L, SessionPrefs.getFailedLoginTime(prefs))
        assertTrue(controller.get().supportFragmentManager.fragments.last() is VerifyTrustedDeviceFragment)
    }

    @Test
    fun resumeUnlocksOnlyAfterAnHour() {
        repeat(5) { failLogin() }
        SessionPrefs.setFailedLoginTime(prefs, System.currentTimeMillis() - 59 * 60 * 1000)
        controller.pause().resume()
        assertEquals(5, SessionPrefs.getLoginAttempts(prefs))

        SessionPrefs.setFailedLoginTime(prefs, System.currentTimeMillis() - 61 * 60 * 1000)
        controller.pause().resume()
        assertEquals(0, SessionPrefs.getLoginAttempts(prefs))
        assertEquals(0L, SessionPrefs.getFailedLoginTime(prefs))
    }

    /**
     * The app's component graph (BaseApplication) without JalletiaApp's own start-up, which can't
     * run in this tree (issue #18). Firebase finds its messaging and installations parts through
     * the merged manifest on a phone; the test manifest is not merged, so they are listed here.
     */
    class GraphApp : BaseApplication() {
        override fun onCreate() {
            shadowOf(packageManager).addOrUpdateService(ServiceInfo().apply {
                packageName = this@GraphApp.packageName
                name = "com.google.firebase.components.ComponentDiscoveryService"
                applicationInfo = this@GraphApp.applicationInfo
                metaData = Bundle().apply {
                    for (registrar in listOf("installations.FirebaseInstallationsRegistrar", "messaging.FirebaseMessagingRegistrar"))
                        putString("com.google.firebase.components:com.google.firebase.$registrar", "com.google.firebase.components.ComponentRegistrar")
                }
            })
            // The Firebase registry outlives one test's application.
            FirebaseApp.getApps(this).forEach { it.delete() }
            FirebaseApp.initializeApp(
                this,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("test").setApiKey("test").build()
            )
        }
    }
}
