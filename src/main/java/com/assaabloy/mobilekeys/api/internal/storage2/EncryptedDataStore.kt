package com.assaabloy.mobilekeys.api.internal.storage2

import android.content.Context
import android.provider.Settings
import java.security.MessageDigest
import java.security.SecureRandom

/**
 * The storage key of a [MessageCipher]. This base derives it from the app and the device (package name and
 * ANDROID_ID); subclasses keep a stored random key instead.
 */
open class EncryptedDataStore(context: Context) : PaddedCipher() {
    private val appContext: Context = context.applicationContext

    override fun getKey(): ByteArray {
        val androidId = Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        val digest = MessageDigest.getInstance("SHA-256").digest((appContext.packageName + ":" + androidId).toByteArray())
        return digest.copyOf(KEY_SIZE)
    }

    companion object {
        const val KEY_SIZE = 16

        @JvmStatic
        fun newRandomKey(): ByteArray = ByteArray(KEY_SIZE).also { SecureRandom().nextBytes(it) }
    }
}
