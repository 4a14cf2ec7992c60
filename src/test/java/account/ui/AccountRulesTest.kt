package account.ui

import android.content.Context
import android.content.DialogInterface
import android.view.ContextThemeWrapper
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.test.core.app.ApplicationProvider
import app.databinding.SwitchBinding
import app.logging2.SessionPrefs
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jalletia.common.model.Resource
import com.jalletia.one.config.model.InitializationResponse
import com.jalletia.one.utils.LoginType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.TimeZone

/** The account screen's rules: turning the app lock off, and the pending account deletion. */
@RunWith(RobolectricTestRunner::class)
class AccountRulesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun appLockOffNeedsConfirmationAndThenStoresAppPassword() {
        val prefs = context.getSharedPreferences("app-lock-test", Context.MODE_PRIVATE)
        SessionPrefs.setLoginType(prefs, LoginType.BIOMETRICS)
        val themed = ContextThemeWrapper(context, com.google.android.material.R.style.Theme_MaterialComponents)
        val switch = SwitchMaterial(themed)
        val fragment = AppLockFragment().apply {
            sharedPreferences = prefs
            binding = SwitchBinding(NestedScrollView(themed), switch, TextView(themed))
        }

        // The user flipped the switch off, then cancelled: the lock stays on and nothing changes.
        switch.isChecked = false
        ConfirmDialogClickListener(fragment).onClick(null, DialogInterface.BUTTON_NEGATIVE)
        assertTrue(switch.isChecked)
        assertEquals(LoginType.BIOMETRICS, SessionPrefs.getLoginType(prefs))

        // Confirming leaves sign-in to the app password.
        ConfirmDialogClickListener(fragment).onClick(null, DialogInterface.BUTTON_POSITIVE)
        assertEquals(LoginType.APP_PASSWORD, SessionPrefs.getLoginType(prefs))
    }

    @Test
    fun configurationGivesDeletionBufferAndPendingDeletionDate() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            val fragment = AccountFragment()
            val handler = ResourceResultHandler(fragment, 0)

            handler(Resource.success(InitializationResponse(accountDeletionBufferDays = 30)))
            assertEquals(30, fragment.selectedIndex.intValue)
            // No deletion requested: the screen offers deletion, not its cancellation.
            assertNull(fragment.loadingState.value)

            // The deletion date comes as epoch milliseconds and shows as a day.
            handler(Resource.success(InitializationResponse(accountDeletionBufferDays = 30, accountDeletionDate = "1714521600000")))
            assertEquals("01 May 2024", fragment.loadingState.value)
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
