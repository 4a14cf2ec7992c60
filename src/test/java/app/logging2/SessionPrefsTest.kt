package app.logging2

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.test.core.app.ApplicationProvider
import com.jalletia.one.utils.LoginType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Session and failed-login state as the sign-in screens keep it in the shared preferences. */
@RunWith(RobolectricTestRunner::class)
class SessionPrefsTest {
    private val prefs: SharedPreferences = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("session-test", Context.MODE_PRIVATE)

    @Test
    fun sessionStateDefaultsToSignedOutAndKeepsWhatIsSet() {
        assertFalse(SessionPrefs.isLoggedIn(prefs))
        assertNull(SessionPrefs.getLoginType(prefs))

        SessionPrefs.setLoggedIn(prefs, true)
        SessionPrefs.setLoginType(prefs, LoginType.BIOMETRICS)
        assertTrue(SessionPrefs.isLoggedIn(prefs))
        assertEquals(LoginType.BIOMETRICS, SessionPrefs.getLoginType(prefs))

        // Signing out clears the type; a stored name the enum does not know reads as none.
        SessionPrefs.setLoginType(prefs, null)
        assertNull(SessionPrefs.getLoginType(prefs))
        prefs.edit { putString("ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfTE9HSU5fVFlQRQ", "PIN") }
        assertNull(SessionPrefs.getLoginType(prefs))
    }

    @Test
    fun failedLoginCounterAndTimeAreResetByTheClearSessionNames() {
        assertEquals(0, SessionPrefs.getLoginAttempts(prefs))
        assertEquals(0L, SessionPrefs.getFailedLoginTime(prefs))

        SessionPrefs.setLoginAttempts(prefs, 3)
        SessionPrefs.setFailedLoginTime(prefs, 1_700_000_000_000L)
        assertEquals(3, SessionPrefs.getLoginAttempts(prefs))
        assertEquals(1_700_000_000_000L, SessionPrefs.getFailedLoginTime(prefs))

        // ClearSessionOnClickListener resets the same counter and time under its own names.
        SessionPrefs.setFailedAttempts(prefs, 0)
        SessionPrefs.setLastAttemptTime(prefs, 0L)
        assertEquals(0, SessionPrefs.getLoginAttempts(prefs))
        assertEquals(0L, SessionPrefs.getFailedLoginTime(prefs))
    }
}
