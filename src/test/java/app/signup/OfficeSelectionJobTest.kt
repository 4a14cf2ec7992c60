package app.signup

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.mobileaccess.ui.MobileAccessFragment
import com.jalletia.one.JalletiaApp
import com.jalletia.one.R
import com.jalletia.one.start.AppSession
import com.jalletia.one.start.AppSession.idle
import com.jalletia.one.start.AppSession.until
import com.jalletia.one.start.AppSession.withText
import com.jalletia.one.view.activity.LoginActivity
import com.jalletia.one.view.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The office selection against the backend stand-in: a user of Globex's e-mail domain in no office centre yet signs in,
 * links one of the company's offices open to the user and has the main screen, then links the other from the Access
 * tab's account dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = JalletiaApp::class)
class OfficeSelectionJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { AppSession.server }
    }

    @After
    fun closeScreens() = AppSession.closeScreens()

    @Before
    fun newInstallation() = AppSession.newInstallation()

    /** Taps the office in [building] on the office selection over [screen], then "Link office". */
    private fun link(screen: FragmentActivity, building: String) {
        val offices = until { screen.supportFragmentManager.fragments.lastOrNull() as? OfficeSelectionFragment }
        AppSession.tap(generateSequence(until { withText(offices.requireView(), building) }) { it.parent as? View }.first { it.isClickable })
        AppSession.tap(screen, R.id.buttonLinkOffice)
    }

    /** The account dialog, from the Access tab's account icon. */
    private fun accounts(main: MainActivity, tab: MobileAccessFragment): View {
        AppSession.composeTap(main.window.decorView, "My account")
        return until { tab.activeDialog?.dialog?.takeIf { it.isShowing }?.window?.decorView }
    }

    private fun shownCode(tab: MobileAccessFragment, prefix: String) =
        until(30) { tab.currentQrCode?.qrCode?.takeIf { it.startsWith(prefix) && tab.qrBitmap.value != null } }

    @Test
    fun userInNoOfficeLinksOneAtSignInAndAnotherFromTheAccessTab() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        idle()
        AppSession.tap(login, R.id.buttonLogin)
        login.findViewById<TextView>(R.id.textInputEditUsername).text = "gina@globex.example"
        login.findViewById<TextView>(R.id.textInputEditPassword).text = "Globex@1234"
        AppSession.tap(login, R.id.buttonLogin)
        link(login, "Marina One")
        val main = Robolectric.buildActivity(MainActivity::class.java, until(20) { shadowOf(login).nextStartedActivity }).setup().get()
        val tab = until(20) { main.supportFragmentManager.fragments.filterIsInstance<MobileAccessFragment>().firstOrNull() }
        shownCode(tab, "MO1:")
        assertEquals("Globex Corporation", until { tab.companyName.value.ifEmpty { null } })

        // The account dialog holds the linked office; its add button offers the other, over the main screen.
        AppSession.tap(accounts(main, tab).findViewById(R.id.buttonAdd))
        link(main, "Harbour Front")
        shownCode(tab, "HF1:")
        val next = accounts(main, tab)
        until { withText(next, "Harbour Front") }
    }
}
