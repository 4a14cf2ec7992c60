package app.signup

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.fragment.app.DialogFragment
import app.databinding.AccountBinding
import com.google.android.material.textfield.TextInputLayout
import com.jalletia.one.JalletiaApp
import com.jalletia.one.R
import com.jalletia.one.start.AppSession
import com.jalletia.one.start.AppSession.idle
import com.jalletia.one.start.AppSession.until
import com.jalletia.one.view.activity.LoginActivity
import com.jalletia.one.view.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * "Sign up" on the login choices against the backend stand-in: the e-mail, the mailed code, the account form with
 * the company the e-mail belongs to (none for a domain no company uses: then the user type and a tenant's QR code),
 * and the new user signed in on the main screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = JalletiaApp::class)
class SignUpJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { AppSession.server }
    }

    @After
    fun closeScreens() = AppSession.closeScreens()

    @Before
    fun newInstallation() = AppSession.newInstallation()

    /** "Sign up" on the login choices with [email]: the one-time code step once the code is mailed, and the code. */
    private fun codeStep(email: String): Triple<LoginActivity, OtpFragment, String> {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        idle()
        AppSession.tap(login, R.id.buttonSignup)
        login.findViewById<TextView>(R.id.textInputEditEmailAddress).text = email
        AppSession.tap(login, R.id.buttonNext)
        val mailed = until { AppSession.server.outbox().lastOrNull { it.startsWith("$email: ") } }.substringAfterLast(' ')
        val otp = until { login.supportFragmentManager.fragments.lastOrNull() as? OtpFragment }
        until { otp.otpResponse }
        return Triple(login, otp, mailed)
    }

    private fun createAccount(form: AccountBinding) {
        form.textInputEditFullName.setText("New User")
        form.textInputEditNewPassword.setText("Xq7#mP2!w")
        form.textInputEditConfirmPassword.setText("Xq7#mP2!w")
        AppSession.tap(AppSession.onScreen(form.checkBoxConsent))
        AppSession.tap(AppSession.onScreen(form.buttonCreateAccount))
    }

    /** Whether [text] shows under [root], in a text view or as Compose text. */
    private fun shows(root: View, text: String): Boolean = when {
        root is TextView && root.isShown && root.text.toString() == text -> true
        root is ViewRootForTest -> AppSession.composeNodes(root, text).isNotEmpty()
        root is ViewGroup -> (0 until root.childCount).any { shows(root.getChildAt(it), text) }
        else -> false
    }

    @Test
    fun newUserSignsUpWithTheMailedCode() {
        val (login, otp, mailed) = codeStep("new.user@example.com")
        otp.binding!!.pinEntryOtp.setText("000000")
        val wrong = until { otp.binding!!.messageText.takeIf { it.isShown } }
        assertEquals(login.getString(R.string.otp_expired), wrong.text.toString())

        otp.binding!!.pinEntryOtp.setText(mailed)
        val step = until { login.supportFragmentManager.fragments.lastOrNull() as? SignUpAccountInfoFragment }
        val form = step.binding!!
        form.textInputEditFullName.setText("x")
        form.textInputEditFullName.setText("")
        assertEquals(login.getString(R.string.error_blank_name), (form.textInputEditFullName.parent.parent as TextInputLayout).error)
        createAccount(form)
        assertEquals(MainActivity::class.java.name, until(20) { shadowOf(login).nextStartedActivity?.component }.className)
        // The account the main screen reads is the company's office centre's (Marina One's), which the user is in.
        assertEquals(1L, step.userProfileViewModel.repository.getCurrentAccount()!!.id)
    }

    /**
     * An e-mail of no company's domain: the form has no company, the new user (who has the user type again after a
     * sign-out and sign-in) picks the tenant card, and the scanner's result (the camera is the device) links the user
     * to the tenant whose code it is.
     */
    @Test
    fun newUserOfNoCompanysDomainJoinsTheTenantWhoseQrCodeIsScanned() {
        val (login, otp, mailed) = codeStep("olav@unknown.example")
        otp.binding!!.pinEntryOtp.setText(mailed)
        val form = until { login.supportFragmentManager.fragments.lastOrNull() as? SignUpAccountInfoFragment }.binding!!
        assertEquals(View.GONE, form.textInputLayoutOffice.visibility)
        createAccount(form)
        val userType = until(20) { login.supportFragmentManager.fragments.lastOrNull() as? UserTypeFragment }
        // Signed out there and in again on the quick re-login (no office centre yet), not the main screen.
        AppSession.tap(login, R.id.buttonSignOut)
        val signOut = until { userType.childFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull() }
        AppSession.composeTap(signOut.dialog!!.window!!.decorView, login.getString(R.string.logout_positive))
        AppSession.tap(login, R.id.buttonLogin)
        val relogin = until { login.supportFragmentManager.fragments.lastOrNull() as? app.login2.ReLoginFragment }
        relogin.binding!!.textInputEditPassword.setText("Xq7#mP2!w")
        AppSession.tap(relogin.binding!!.buttonLogin)
        until(20) { login.supportFragmentManager.fragments.lastOrNull() as? UserTypeFragment }
        assertNull(shadowOf(login).nextStartedActivity)

        val scan = { code: String ->
            AppSession.tap(login, R.id.cardViewTenant)
            shadowOf(login).receiveResult(shadowOf(login).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", code))
        }
        scan("NOPE-1")
        until { Unit.takeIf { shows(login.window.decorView, "Invalid company verification token") } }
        scan("NWT-42")
        val home = until(20) { shadowOf(login).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name } }
        val main = Robolectric.buildActivity(MainActivity::class.java, home).setup().get()
        until(30) { Unit.takeIf { shows(main.window.decorView, "Northwind Traders") } }
    }
}
