/*
 * Reads and writes strings in encrypted shared preferences, created once and shared by all
 * callers. Each accessor first stores the given context in appContext, which getPrefs needs on its
 * first creation.
 */
package security.keystore

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

object SecurePrefs {
    @Volatile
    private var prefs: SharedPreferences? = null
    /**
     * The first creation reads this context.
     */
    var appContext: Context? = null

    fun getString(context: Context, key: String): String? {
        appContext = context
        return getPrefs().edit().let { getPrefs().getString(key, "") }
    }

    /**
     * Double-checked locking: the volatile field is read without the lock, then read again inside
     * synchronized, so only one thread builds the instance.
     */
    fun getPrefs(): SharedPreferences =
        prefs ?: synchronized(this) {
            try {
                prefs ?: run {
                    val keySpec: KeyGenParameterSpec = MasterKeys.AES256_GCM_SPEC
                    val alias = MasterKeys.getOrCreate(keySpec)
                    val appContext = appContext?: return@run
                    // Keys use deterministic AES-256-SIV so lookups by key work, and values use
                    // AES-256-GCM, under a keystore master key.
                    prefs = EncryptedSharedPreferences.create(
                        "Mobile_HID",
                            alias,
                            appContext,
                            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                    )
                }
            } catch (_: Exception) { }
            prefs!!
        }

    fun putString(context: Context, key: String, value: String) {
        appContext = context
        getPrefs().edit().putString(key, value).commit()
    }
}
