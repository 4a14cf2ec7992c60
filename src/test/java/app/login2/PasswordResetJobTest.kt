package app.login2

import android.widget.TextView
import appconfig.AppConfigProvider
import app.dialog.AlertDialogFragment
import com.jalletia.one.JalletiaApp
import com.jalletia.one.R
import com.jalletia.one.start.AppSession
import com.jalletia.one.start.AppSession.idle
import com.jalletia.one.start.AppSession.until
import com.jalletia.one.view.activity.LoginActivity
import com.jalletia.one.view.activity.MainActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/**
 * "Forgot password?" on the login form: the backend mails a temporary password, which signs the user in. On a
 * backend stand-in of its own, as the demo user's password changes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = JalletiaApp::class)
class PasswordResetJobTest {
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass @JvmStatic
        fun backend() {
            AppSession.server
            server = BackendServer(0).start()
            System.setProperty(AppConfigProvider.BASE_URL_PROPERTY, server.url())
        }

        @AfterClass @JvmStatic
        fun sharedBackend() {
            System.setProperty(AppConfigProvider.BASE_URL_PROPERTY, AppSession.server.url())
            server.stop()
        }
    }

    @After
    fun closeScreens() = AppSession.closeScreens()

    @Before
    fun newInstallation() = AppSession.newInstallation()

    @Test
    fun temporaryPasswordFromTheMailSignsIn() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        idle()
        AppSession.tap(login, R.id.buttonLogin)
        AppSession.tap(login, R.id.textViewForgotPassword)
        val reset = login.supportFragmentManager.fragments.filterIsInstance<ResetPasswordFragment>().single()
        reset.binding!!.textInputEditUsername.setText("demo@example.com")
        AppSession.tap(reset.binding!!.buttonSubmit)
        val sent = until { reset.childFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().firstOrNull() }
        val password = server.outbox().last().substringAfterLast(' ')
        AppSession.composeTap(sent.dialog!!.window!!.decorView, sent.requireArguments().getString("ARG_POSITIVE_BUTTON_TEXT")!!)

        login.findViewById<TextView>(R.id.textInputEditUsername).text = "demo@example.com"
        login.findViewById<TextView>(R.id.textInputEditPassword).text = password
        AppSession.tap(login, R.id.buttonLogin)
        assertEquals(MainActivity::class.java.name, until { shadowOf(login).nextStartedActivity?.component }.className)
    }
}
