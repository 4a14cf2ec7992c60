package app.logging2

import android.content.SharedPreferences
import androidx.core.content.edit
import app.core.parseDate
import app.log.PrefsCache
import app.ui.SignUpLogSupplier
import com.jalletia.one.utils.LoginType
import java.util.Date
import mu.KLogger
import mu.KotlinLogging

/**
 * Session and sign-in state kept in the app's shared preferences: logged-in flag, login type and
 * encrypted login data, failed-login counter and time, and the tokens and credentials stored at sign-in.
 * Every member takes the preferences as its first argument, so Kotlin and Java call it alike.
 */
object SessionPrefs {
    /**
     * Absent or unrecognised stored names yield null instead of throwing.
     */
    @JvmStatic
    fun getLoginType(prefs: SharedPreferences): LoginType? {
        return prefs.getString("ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfTE9HSU5fVFlQRQ", null)?.let {
            try {
                LoginType.valueOf(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }

    /**
     * Passing null removes the key, so a later read returns null.
     */
    @JvmStatic
    fun setLoginType(prefs: SharedPreferences, loginType: LoginType?) {
        prefs.edit {
            if (loginType != null) {
                putString("ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfTE9HSU5fVFlQRQ", loginType.name)
            } else {
                remove("ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfTE9HSU5fVFlQRQ")
            }
        }
    }

    /**
     * Defaults to false when never set.
     */
    @JvmStatic
    fun isLoggedIn(prefs: SharedPreferences): Boolean {
        return prefs.getBoolean("ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfTE9HR0VEX0lO", false)
    }

    @JvmStatic
    fun setLoggedIn(prefs: SharedPreferences, loggedIn: Boolean) {
        prefs.edit { putBoolean("ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfTE9HR0VEX0lO", loggedIn) }
    }

    @JvmStatic
    fun setFailedLoginTime(prefs: SharedPreferences, timestamp: Long) {
        prefs.edit { putLong("ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfRkFJTEVEX0xPR0lOX1RT", timestamp) }
    }

    /**
     * Returns 0 when no failure time was stored.
     */
    @JvmStatic
    fun getFailedLoginTime(prefs: SharedPreferences): Long {
        return prefs.getLong("ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfRkFJTEVEX0xPR0lOX1RT", 0L)
    }

    /**
     * Defaults to 0 attempts when never stored.
     */
    @JvmStatic
    fun getLoginAttempts(prefs: SharedPreferences): Int {
        return prefs.getInt("ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfTE9HSU5fQVRURU1QVFM", 0)
    }

    @JvmStatic
    fun setLoginAttempts(prefs: SharedPreferences, attempts: Int) {
        prefs.edit { putInt("ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfTE9HSU5fQVRURU1QVFM", attempts) }
    }

    @JvmField
    val logger: KLogger = KotlinLogging.logger {}

    @JvmField
    val eventChannel: KLogger = logger

    /**
     * If the write throws, the edit block still commits whatever was staged; the error is only
     * logged.
     */
    @JvmStatic
    fun setLoginData(prefs: SharedPreferences, loginData: String?) {
        prefs.edit {
            try {
                PrefsCache.writeString(this, "ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfTE9HSU5fREFUQQ", loginData)
            } catch (e: Exception) {
                logger.error(e, LoginDataErrorMessage(0))
            }
        }
    }

    /**
     * Any read failure is logged and reported as null, same as missing data.
     */
    @JvmStatic
    fun getLoginData(prefs: SharedPreferences): String? {
        return try {
            PrefsCache.readString(prefs, "ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfTE9HSU5fREFUQQ")
        } catch (e: Exception) {
            logger.error(e, SignUpLogSupplier(1))
            null
        }
    }

    /** The stored encrypted login data, as read at start-up to check for saved credentials. */
    @JvmStatic
    fun getCiphertext(prefs: SharedPreferences): String? = getLoginData(prefs)

    /** Parses a date stored as text with the given pattern; null when absent or unparsable. */
    @JvmStatic
    fun logger(value: String?, pattern: String): Date? = parseDate(value, pattern)

    @JvmStatic
    fun setAccessToken(prefs: SharedPreferences, token: String?) = putSecure(prefs, KEY_ACCESS_TOKEN, token)

    @JvmStatic
    fun setRefreshToken(prefs: SharedPreferences, token: String?) = putSecure(prefs, KEY_REFRESH_TOKEN, token)

    @JvmStatic
    fun setUsername(prefs: SharedPreferences, username: String?) = putSecure(prefs, KEY_USERNAME, username)

    @JvmStatic
    fun setHasBiometricSetupShown(prefs: SharedPreferences, shown: Boolean) {
        prefs.edit { putBoolean(KEY_BIOMETRIC_SETUP_SHOWN, shown) }
    }

    /** Whether the sign-in credentials are remembered on this device. */
    @JvmStatic
    fun setCredentialsSaved(prefs: SharedPreferences, saved: Boolean) {
        prefs.edit { putBoolean(KEY_CREDENTIALS_SAVED, saved) }
    }

    @JvmStatic
    fun setSavedUsername(prefs: SharedPreferences, username: String?) = putSecure(prefs, KEY_USERNAME, username)

    @JvmStatic
    fun setSavedPassword(prefs: SharedPreferences, password: String?) = putSecure(prefs, KEY_PASSWORD, password)

    /** The failed sign-in counter, the same value as [getLoginAttempts]. */
    @JvmStatic
    fun setFailedAttempts(prefs: SharedPreferences, attempts: Int) = setLoginAttempts(prefs, attempts)

    /** The time of the last failed sign-in, the same value as [getFailedLoginTime]. */
    @JvmStatic
    fun setLastAttemptTime(prefs: SharedPreferences, timestamp: Long) = setFailedLoginTime(prefs, timestamp)

    private fun putSecure(prefs: SharedPreferences, key: String, value: String?) {
        prefs.edit {
            try {
                PrefsCache.writeString(this, key, value)
            } catch (e: Exception) {
                logger.error(e, LoginDataErrorMessage(0))
            }
        }
    }

    // Keys shared with the readers of these values (AuthSessionRepository, ProfileRepositoryImpl)
    private const val KEY_ACCESS_TOKEN = "ONA_W43tYjjrNxo4ACGje61vJfDsjM3bhu1CGYlqFAEXUXWPT1OSA0BE"
    private const val KEY_REFRESH_TOKEN = "ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfUkVGUkVTSF9UT0tFTg"
    private const val KEY_USERNAME = "ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfVVNFUl9OQU1F"
    private const val KEY_PASSWORD = "ONS_L08pSidtTds1ZHPuc42bNiUzmL4bux4JLKtwUUGQS4nFOtH"
    private const val KEY_CREDENTIALS_SAVED = "ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfSVNfU0hPUFBFUg"
    // Written here only; no reader in this tree
    private const val KEY_BIOMETRIC_SETUP_SHOWN = "session_biometric_setup_shown"
}
