package app.signup

import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.jalletia.one.JalletiaApp
import com.jalletia.one.R
import com.jalletia.one.start.AppSession
import com.jalletia.one.start.AppSession.idle
import com.jalletia.one.start.AppSession.until
import com.jalletia.one.view.activity.LoginActivity
import com.jalletia.one.view.activity.MainActivity
import org.junit.Assert.assertEquals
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
 * "Sign up" on the login choices against the backend stand-in: the e-mail, the mailed code, the account form with
 * the company the e-mail belongs to, and the new user signed in on the main screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = JalletiaApp::class)
class SignUpJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { AppSession.server }
    }

    @Before
    fun newInstallation() = AppSession.newInstallation()

    @Test
    fun newUserSignsUpWithTheMailedCode() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        idle()
        login.findViewById<View>(R.id.buttonSignup).performClick()
        idle()
        val email = "new.user@example.com"
        login.findViewById<TextView>(R.id.textInputEditEmailAddress).text = email
        login.findViewById<View>(R.id.buttonNext).performClick()
        val mailed = until { AppSession.server.outbox().lastOrNull { it.startsWith("$email: ") } }.substringAfterLast(' ')
        val otp = until { login.supportFragmentManager.fragments.lastOrNull() as? OtpFragment }
        until { otp.otpResponse }

        otp.binding!!.pinEntryOtp.setText("000000")
        val wrong = until { otp.binding!!.messageText.takeIf { it.isShown } }
        assertEquals(login.getString(R.string.otp_expired), wrong.text.toString())

        otp.binding!!.pinEntryOtp.setText(mailed)
        val form = until { login.supportFragmentManager.fragments.lastOrNull() as? SignUpAccountInfoFragment }.binding!!
        form.textInputEditFullName.setText("x")
        form.textInputEditFullName.setText("")
        assertEquals(login.getString(R.string.error_blank_name), (form.textInputEditFullName.parent.parent as TextInputLayout).error)
        form.textInputEditFullName.setText("New User")
        form.textInputEditNewPassword.setText("Xq7#mP2!w")
        form.textInputEditConfirmPassword.setText("Xq7#mP2!w")
        form.checkBoxConsent.isChecked = true
        assertTrue(form.buttonCreateAccount.isEnabled)
        form.buttonCreateAccount.performClick()
        assertEquals(MainActivity::class.java.name, until(20) { shadowOf(login).nextStartedActivity?.component }.className)
    }
}
