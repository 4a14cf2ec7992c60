package account.ui

import android.content.Context
import android.content.DialogInterface
import android.view.ContextThemeWrapper
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.test.core.app.ApplicationProvider
import app.databinding.SwitchBinding
import app.logging2.SessionPrefs
import app.profile2.ProfileSaveAction
import androidx.compose.runtime.mutableStateOf
import com.jalletia.one.profile.model.UserProfile
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jalletia.one.utils.LoginType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account screen's rules: turning the app lock off, saving the profile's edits. */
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
    fun savingTheProfileKeepsTheToggledConsent() {
        var saved: UserProfile? = null
        val profile = UserProfile(fullName = "Ann", marketingConsent = false)
        ProfileSaveAction(profile, { p, _ -> saved = p }, "key", mutableStateOf("Ann Lee"),
            mutableStateOf("555"), mutableStateOf("ann@example.com"), mutableStateOf(true))()
        assertEquals("Ann Lee", saved?.fullName)
        assertEquals(true, saved?.marketingConsent)
    }
}
