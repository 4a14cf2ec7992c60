package device

import android.content.Context
import androidx.core.content.edit

/**
 * When the access screen registers this device (its push token) with the backend again: once a day, counted from the last
 * registration that succeeded ([markVerified]).
 */
object DeviceState {
    private const val PREFS = "device_state"
    private const val KEY_LAST_VERIFIED = "last_verified"
    private const val INTERVAL_MS = 24 * 60 * 60 * 1000L

    @JvmStatic
    fun shouldVerify(context: Context): Boolean {
        val last = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(KEY_LAST_VERIFIED, 0L)
        return System.currentTimeMillis() - last >= INTERVAL_MS
    }

    @JvmStatic
    fun markVerified(context: Context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit { putLong(KEY_LAST_VERIFIED, System.currentTimeMillis()) }
    }
}
