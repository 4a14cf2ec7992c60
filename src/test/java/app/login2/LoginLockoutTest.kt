package app.login2

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.R
import app.logging2.SessionPrefs
import com.jalletia.one.JalletiaApp
import com.jalletia.one.start.AppSession
import com.jalletia.one.start.AppSession.idle
import com.jalletia.one.start.AppSession.until
import com.jalletia.one.view.activity.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The sign-in lockout on the login form, against the backend stand-in (which counts no attempts: the lockout is the
 * app's own rule): each refused login counts one attempt and the fifth shows the locked dialog; a 452 (trusted-device
 * verification) clears the counters; coming back an hour after the last failure unlocks the form.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = JalletiaApp::class)
class LoginLockoutTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { AppSession.server }
    }

    private lateinit var controller: ActivityController<LoginActivity>
    private lateinit var fragment: LoginFragment
    private val prefs get() = fragment.sharedPreferences

    @After
    fun closeScreens() = AppSession.closeScreens()

    @Before
    fun setUp() {
        AppSession.newInstallation()
        controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        idle()
        AppSession.tap(controller.get(), R.id.buttonLogin)
        fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single()
    }

    private fun login(email: String, password: String) = controller.get().run {
        findViewById<TextView>(R.id.textInputEditUsername).text = email
        findViewById<TextView>(R.id.textInputEditPassword).text = password
        AppSession.tap(this, R.id.buttonLogin)
    }

    /** A login the backend refuses; the dialog it shows is closed by its button. Gives the dialog's texts. */
    private fun failLogin(email: String = "demo@example.com"): Bundle {
        login(email, "wrong")
        val tag = "LoginFragment.showLoginErrorDialog"
        val dialog = until { fragment.childFragmentManager.findFragmentByTag(tag) as? DialogFragment }
        AppSession.composeTap(dialog.dialog!!.window!!.decorView, dialog.requireArguments().getString("ARG_POSITIVE_BUTTON_TEXT")!!)
        until { Unit.takeIf { fragment.childFragmentManager.findFragmentByTag(tag) == null } }
        return dialog.requireArguments()
    }

    @Test
    fun fifthFailureLocks() {
        repeat(3) { failLogin() }
        assertEquals(fragment.getString(R.string.error_invalid_credentials_message, 1), failLogin().getString("ARG_MESSAGE"))
        assertEquals(4, SessionPrefs.getLoginAttempts(prefs))
        assertTrue(SessionPrefs.getFailedLoginTime(prefs) > 0)

        assertEquals(fragment.getString(R.string.error_account_locked_title), failLogin().getString("ARG_TITLE"))
        assertEquals(5, SessionPrefs.getLoginAttempts(prefs))
    }

    @Test
    fun trustedDeviceErrorResetsCountersAndOpensVerification() {
        repeat(3) { failLogin("secure@example.com") }

        login("secure@example.com", "Secure@1234")

        until { controller.get().supportFragmentManager.fragments.lastOrNull() as? VerifyTrustedDeviceFragment }
        assertEquals(0, SessionPrefs.getLoginAttempts(prefs))
        assertEquals(0L, SessionPrefs.getFailedLoginTime(prefs))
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
}
