package app.logging2

import android.content.SharedPreferences
import androidx.core.content.edit
import app.log.PrefsCache
import app.logger.LazyFactory
import app.ui.SignUpLogSupplier
import com.jalletia.one.utils.LoginType

object OfflineQrRepository {
    /**
     * Absent or unrecognised stored names yield null instead of throwing.
     */
    fun SharedPreferences.getLoginType(): LoginType? {
        return getString("ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfTE9HSU5fVFlQRQ", null)?.let {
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
    fun SharedPreferences.setLoginType(loginType: LoginType?) {
        edit {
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
    fun SharedPreferences.isLoggedIn(): Boolean {
        return getBoolean("ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfTE9HR0VEX0lO", false)
    }

    fun SharedPreferences.setLoggedIn(loggedIn: Boolean) {
        edit { putBoolean("ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfTE9HR0VEX0lO", loggedIn) }
    }

    fun SharedPreferences.setFailedLoginTime(timestamp: Long) {
        edit { putLong("ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfRkFJTEVEX0xPR0lOX1RT", timestamp) }
    }

    /**
     * Returns 0 when no failure time was stored.
     */
    fun SharedPreferences.getFailedLoginTime(): Long {
        return getLong("ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfRkFJTEVEX0xPR0lOX1RT", 0L)
    }

    /**
     * Defaults to 0 attempts when never stored.
     */
    fun SharedPreferences.getLoginAttempts(): Int {
        return getInt("ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfTE9HSU5fQVRURU1QVFM", 0)
    }

    fun SharedPreferences.setLoginAttempts(attempts: Int) {
        edit { putInt("ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfTE9HSU5fQVRURU1QVFM", attempts) }
    }

    val logger = LazyFactory.create {}

    /**
     * If the write throws, the edit block still commits whatever was staged; the error is only
     * logged.
     */
    fun SharedPreferences.setLoginData(loginData: String?) {
        edit {
            try {
                PrefsCache.writeString(this, "ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfTE9HSU5fREFUQQ", loginData)
            } catch (e: Exception) {
                logger.errorWithException(e, LoginDataErrorMessage(0))
            }
        }
    }

    /**
     * Any read failure is logged and reported as null, same as missing data.
     */
    fun SharedPreferences.getLoginData(): String? {
        return try {
            PrefsCache.readString(this, "ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfTE9HSU5fREFUQQ")
        } catch (e: Exception) {
            logger.errorWithException(e, SignUpLogSupplier(1))
            null
        }
    }

}
