package com.selbevia.origo.api.sds.internal

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

/**
 * The Origo SDK's settings (scan mode, favourite readers, time-sync flags, SSO state, log key), kept in
 * encrypted preferences. [init] binds it to the app.
 */
object SecurePrefs {

    private const val FILE = "origo_secure_prefs"

    @Volatile
    private var appContext: Context? = null

    @Volatile
    private var preferences: SharedPreferences? = null

    @JvmField
    val prefsStore = PrefsStore

    @JvmField
    val store = PrefsStore

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext ?: context
    }

    private fun prefs(): SharedPreferences = preferences ?: synchronized(this) {
        preferences ?: run {
            val context = checkNotNull(appContext) { "SecurePrefs.init was not called" }
            val masterKey = MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
            EncryptedSharedPreferences.create(
                context,
                FILE,
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            ).also { preferences = it }
        }
    }

    @JvmStatic
    fun getString(key: String, defaultValue: String?): String? = prefs().getString(key, defaultValue)

    @JvmStatic
    fun putString(key: String, value: String?) {
        prefs().edit().putString(key, value).apply()
    }

    @JvmStatic
    fun getInt(defaultValue: Int, key: String): Int = prefs().getInt(key, defaultValue)

    @JvmStatic
    fun putInt2(value: Int, key: String) {
        prefs().edit().putInt(key, value).apply()
    }

    @JvmStatic
    fun getLong(key: String, defaultValue: Long): Long = prefs().getLong(key, defaultValue)

    @JvmStatic
    fun getBoolean(key: String): Boolean = prefs().getBoolean(key, false)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        prefs().edit().putBoolean(key, value).apply()
    }

    private fun remove(key: String) {
        prefs().edit().remove(key).apply()
    }

    /**
     * The operations that the SDK reaches through its opaque dispatchers, told apart by their arguments:
     * (store, key, default bytes) reads bytes kept as Base64 text, (key) removes, (key, value) stores the value
     * as text. The selector numbers only steer the caller's own flow.
     */
    private fun dispatchOn(args: Array<Any?>): Any? = when {
        args.size == 3 && args[2] is ByteArray ->
            getString(args[1] as String, null)?.let { Base64.decode(it, Base64.NO_WRAP) } ?: args[2]
        args.size == 1 -> remove(args[0] as String)
        args.size == 2 -> putString(args[0] as String, args[1]?.toString())
        else -> throw IllegalArgumentException("unexpected arguments: ${args.size}")
    }

    object PrefsStore {
        @JvmStatic
        fun getLong(key: String, defaultValue: Long): Long = SecurePrefs.getLong(key, defaultValue)

        @JvmStatic
        fun putBoolean(key: String, value: Boolean) = SecurePrefs.putBoolean(key, value)

        @JvmStatic
        fun setString(key: String, value: String?) = SecurePrefs.putString(key, value)

        @JvmStatic
        fun dispatch(args: Array<Any?>, first: Int, second: Int, hash: Int): Any? = dispatchOn(args)
    }

    object Accessor {
        @JvmStatic
        fun getString(key: String): String? = SecurePrefs.getString(key, null)

        @JvmStatic
        fun dispatch(args: Array<Any?>, first: Int, second: Int, hash: Int): Any? = dispatchOn(args)
    }
}
