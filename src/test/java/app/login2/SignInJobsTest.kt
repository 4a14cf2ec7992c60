package app.login2

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.dialog.AlertDialogFragment
import app.mobileaccess.ui.MobileAccessFragment
import app.signup.OfficeSelectionFragment
import com.jalletia.one.JalletiaApp
import com.jalletia.one.R
import com.jalletia.one.start.AppSession
import com.jalletia.one.start.AppSession.idle
import com.jalletia.one.start.AppSession.until
import com.jalletia.one.start.AppSession.withText
import com.jalletia.one.view.activity.LoginActivity
import com.jalletia.one.view.activity.MainActivity
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IAuthenticationResult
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
import org.robolectric.annotation.Config

/**
 * The sign-in jobs of the login screen, from the login choices as a user goes, against the backend stand-in.
 * (The lockout rule has its own test, LoginLockoutTest; the password reset, PasswordResetJobTest.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = JalletiaApp::class)
class SignInJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { AppSession.server }
    }

    @After
    fun closeScreens() = AppSession.closeScreens()

    @Before
    fun newInstallation() = AppSession.newInstallation()

    /** The login choices' "Login": the e-mail form, or the quick re-login for a stored user. */
    private fun login(): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        idle()
        AppSession.tap(login, R.id.buttonLogin)
        return login
    }

    private fun LoginActivity.submit(email: String, password: String) {
        findViewById<TextView>(R.id.textInputEditUsername).text = email
        findViewById<TextView>(R.id.textInputEditPassword).text = password
        AppSession.tap(this, R.id.buttonLogin)
    }

    /** Taps [button] on the app's dialog [dialog]. */
    private fun tap(dialog: DialogFragment, button: String) = AppSession.composeTap(dialog.dialog!!.window!!.decorView, button)

    private fun LoginActivity.snackbar(): String =
        until { binding.snackbarAnchor.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) }.text.toString()

    /** The next app screen started (the permission requests of a main screen before are passed over). */
    private fun LoginActivity.opens(): String = until { shadowOf(this).nextStartedActivity?.component }.className

    @Test
    fun emailSignInOpensTheMainScreen() {
        val login = login()
        login.findViewById<TextView>(R.id.textInputEditUsername).text = "demo@example.com"
        assertFalse(login.findViewById<View>(R.id.buttonLogin).isEnabled)

        login.submit("demo@example.com", "wrong")
        val form = login.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single()
        val dialog = until { form.childFragmentManager.findFragmentByTag("LoginFragment.showLoginErrorDialog") as? DialogFragment }
        assertEquals(login.getString(R.string.error_invalid_credentials_message, 4), dialog.requireArguments().getString("ARG_MESSAGE"))
        tap(dialog, login.getString(R.string.error_invalid_credentials_button))

        login.submit("demo@example.com", "Demo@1234")
        assertEquals(MainActivity::class.java.name, login.opens())
    }

    @Test
    fun newDeviceSignsInWithTheMailedCode() {
        val login = login()
        login.submit("secure@example.com", "Secure@1234")
        val code = until { login.supportFragmentManager.fragments.lastOrNull() as? VerifyTrustedDeviceFragment }
        val mailed = AppSession.server.outbox().last().substringAfterLast(' ')

        code.binding!!.textInputEditVerificationCode.setText("000000")
        AppSession.tap(code.binding!!.buttonSubmit)
        assertEquals("Invalid verification code", login.snackbar())

        code.binding!!.textInputEditVerificationCode.setText(mailed)
        AppSession.tap(code.binding!!.buttonSubmit)
        // The app-lock offer that follows; "Cancel" keeps the password sign-in.
        val offer = until { login.supportFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().firstOrNull() }
        tap(offer, login.getString(R.string.biometric_enable_login_negative))
        assertEquals(MainActivity::class.java.name, login.opens())
    }

    @Test
    fun microsoftSignInFailsWithItsMessageAndATokenSignsIn() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        idle()
        val choices = login.supportFragmentManager.fragments.filterIsInstance<LoginChoicesFragment>().single()
        until { choices.singleAccountApp }
        AppSession.tap(login, R.id.buttonMicrosoft)
        // MSAL's sign-in call finds no Microsoft service here; its failure is the app's snackbar.
        assertEquals("Unable to perform cloud discovery", login.snackbar())

        // A token as MSAL hands it on goes to the backend's MICROSOFT login.
        val account = proxy<IAccount> { if (it == "getUsername") "demo@example.com" else null }
        choices.authCallback.onSuccess(proxy<IAuthenticationResult> {
            when (it) { "getAccount" -> account; "getAccessToken" -> "ms-token"; "getTenantId" -> "tenant"; else -> null }
        })
        assertEquals(MainActivity::class.java.name, login.opens())
    }

    /** Taps the office in [building] on the office selection over [screen], then "Link office". */
    private fun link(screen: FragmentActivity, building: String) {
        val offices = until { screen.supportFragmentManager.fragments.lastOrNull() as? OfficeSelectionFragment }
        AppSession.tap(AppSession.clickable(until { withText(offices.requireView(), building) }))
        AppSession.tap(screen, R.id.buttonLinkOffice)
    }

    /** A user of Globex's e-mail domain in no office centre yet links one office at sign-in, the other from the Access tab. */
    @Test
    fun userInNoOfficeLinksOneAtSignInAndAnotherFromTheAccessTab() {
        val login = login()
        login.submit("gina@globex.example", "Globex@1234")
        link(login, "Marina One")
        val main = Robolectric.buildActivity(MainActivity::class.java, until(20) { shadowOf(login).nextStartedActivity }).setup().get()
        val tab = until(20) { main.supportFragmentManager.fragments.filterIsInstance<MobileAccessFragment>().firstOrNull() }
        AppSession.shownCode(tab, "MO1:", 30)
        assertEquals("Globex Corporation", until { tab.companyName.value.ifEmpty { null } })

        // The account dialog holds the linked office; its add button offers the other, over the main screen, where the
        // code's refresh (5 minutes on the stand-in) falls due. The code then shown is the linked office's, well before
        // the next refresh.
        AppSession.tap(AppSession.accounts(main, tab).findViewById(R.id.buttonAdd))
        until { main.supportFragmentManager.fragments.lastOrNull() as? OfficeSelectionFragment }
        AppSession.idle(300)
        link(main, "Harbour Front")
        AppSession.shownCode(tab, "HF1:")
        assertTrue(tab.qrExpiryText.value.startsWith("Valid until"))
        until { withText(AppSession.accounts(main, tab), "Harbour Front") }
    }

    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        java.lang.reflect.Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            if (m.name == "toString") T::class.java.simpleName else answer(m.name)
        } as T
}
