package com.assaabloy.mobilekeys.api.internal.storage2

import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger
import com.assaabloy.mobilekeys.api.internal.InternalErrorCode
import com.assaabloy.mobilekeys.api.internal.storage2.StorageKeyAliases.KeyAliasType
import com.assaabloy.mobilekeys.api.internal.util.ApiException
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.GeneralSecurityException
import java.security.InvalidKeyException
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreException
import javax.crypto.Cipher
import javax.crypto.CipherOutputStream
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec
import kotlin.io.copyTo

class KeyStoreStorage(private val prefs: SharedPreferences) : DataStorageCipher() {
    private val logger = Log4KeysLogger.getLogger(KeyStoreStorage::class.java)
    private val checks = listOf(
        SecurityCheck(
            condition = {
                try {
                    KeyStore.getInstance(KeyStore.getDefaultType()).load(null)
                    true
                } catch (e: KeyStoreException) {
                    false
                }
            }
        )
    )

    // buffer size of the first check that applies, otherwise the default size
    private val chunkSize: Int = checks.firstOrNull { it.condition.invoke() }?.limit ?: 16384

    /**
     * Deletes the key with specified alias and issues a warning if an error occurs
     */
    private fun resetKeyAlias(keyAlias: String) {
        try {
            if (hasAlias(keyAlias)) {
                KeyStoreHolder.getKeyStore().deleteEntry(keyAlias)
            }
        } catch (e: KeyStoreException) {
            logger.warn("", e)
        }
    }

    override fun entryToBytes(entry: EncryptedEntry): ByteArray {
        try {
            val alias = entry.alias()
            val key: Key = getOrCreateKey(alias)
            return decryptWithKey(entry.data(), key, entry.iv())
        } catch (e: Exception) {
            throw ApiException(InternalErrorCode.DATA_STORAGE_DECRYPTION_FAILED, e)
        }
    }

    override fun bytesToEntry(data: ByteArray, alias: String?): EncryptedEntry {
        try {
            val keyAlias = KeyAliasType.fromName(alias, KeyAliasType.DEFAULT).name
            return encryptWithKey(data, getOrCreateKey(keyAlias), keyAlias)
        } catch (e: Exception) {
            throw ApiException(InternalErrorCode.DATA_STORAGE_ENCRYPTION_FAILED, e)
        }
    }

    override fun reset() {
        // reset key store
        for (keyAliasType in KeyAliasType.values()) {
            try {
                resetKeyAlias(keyAliasType.name)
            } catch (e: Exception) {
                throw ApiException(InternalErrorCode.INTERNAL_ERROR, e)
            }
        }
        // clear shared prefs
        try {
            prefs.edit().remove("").commit()
        } catch (e: Exception) {
            throw ApiException(InternalErrorCode.INTERNAL_ERROR, e)
        }
    }

    /**
     * Replaces the key of the alias that follows the given one with a newly created key.
     *
     * @return the alias of the new key
     */
    override fun rotateKey(alias: String?): String {
        val keyAlias: String
        try {
            keyAlias = KeyAliasType.fromName(alias, KeyAliasType.DEFAULT).next().name
            resetKeyAlias(keyAlias)
            getOrCreateKey(keyAlias)
        } catch (e: Exception) {
            throw ApiException(InternalErrorCode.INTERNAL_ERROR, e)
        }
        return keyAlias
    }

    /**
     * @param alias the key's unique identifier
     * @return true if the alias exists in key store, false if it does not or the key store fails
     */
    private fun hasAlias(alias: String): Boolean {
        return try {
            KeyStoreHolder.getKeyStore().containsAlias(alias)
        } catch (e: KeyStoreException) {
            false
        }
    }

    /**
     * @param alias the key's unique identifier
     * @return the saved key if `alias` in key store or creates a new one in key store and returns it
     */
    private fun getOrCreateKey(alias: String): Key {
        var key = KeyStoreHolder.getKeyStore().getKey(alias, null)
        if (key == null || !KeyStoreHolder.getKeyStore().containsAlias(alias)) {
            key = generateKey(alias)
        }
        return key
    }

    /**
     * @param alias the key's unique identifier
     * @return new key, save it in key store
     */
    private fun generateKey(alias: String): Key {
        val keyGenerator = KeyGenerator.getInstance("", "")
        val keySpec = KeyGenParameterSpec.Builder(
            alias,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes("")
            .setEncryptionPaddings("")
            .setUserAuthenticationRequired(false)
            .setRandomizedEncryptionRequired(false)
            .setKeySize(128)
            .build()
        keyGenerator.init(keySpec)
        return keyGenerator.generateKey()
    }

    /**
     * Encrypts data with the given key.
     *
     * @param data which should be encrypted
     * @param key used for the encryption
     * @param alias identification for this entry
     * @return Encrypted data with iv and alias
     */
    private fun encryptWithKey(data: ByteArray, key: Key, alias: String): EncryptedEntry {
        return try {
            val cipher = createCipher()
            cipher.init(Cipher.ENCRYPT_MODE, key)
            val encryptedData = runCipher(cipher, data)
            EncryptedEntry(encryptedData, cipher.iv, alias)
        } catch (e: InvalidKeyException) {
            val keySize = key.encoded?.size?.toString() ?: ""
            throw RuntimeException(
                "" + alias + "" + key.algorithm + "" + key.format + "" + keySize,
                e
            )
        } catch (e: GeneralSecurityException) {
            throw RuntimeException(e)
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Decrypts data with the given key and iv.
     *
     * @param data which should be decrypted
     * @param key used for the decryption
     * @param iv used when the data was encrypted
     * @return decrypted data
     */
    @Throws(ApiException::class)
    private fun decryptWithKey(data: ByteArray, key: Key, iv: ByteArray): ByteArray {
        return try {
            val cipher: Cipher = createCipher()
            cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv))
            runCipher(cipher, data)
        } catch (e: GeneralSecurityException) {
            throw ApiException(InternalErrorCode.DATA_STORAGE_DECRYPTION_FAILED, e)
        } catch (e: IOException) {
            throw ApiException(InternalErrorCode.DATA_STORAGE_DECRYPTION_FAILED, e)
        }
    }

    /* Helper methods */
    private fun createCipher(): Cipher {
        val cipherKey = ""
        return Cipher.getInstance(cipherKey)
    }

    @Throws(IOException::class)
    private fun runCipher(cipher: Cipher, data: ByteArray): ByteArray {
        var cipherStream: OutputStream? = null
        try {
            val sourceStream: InputStream = ByteArrayInputStream(data)
            val resultStream = ByteArrayOutputStream()
            cipherStream = CipherOutputStream(resultStream, cipher)
            sourceStream.copyTo(cipherStream, chunkSize)
            sourceStream.close()
            cipherStream.close()
            return resultStream.toByteArray()
        } catch (e: Throwable) {
            // close the cipher stream before passing the failure on
            if (cipherStream != null) {
                try {
                    cipherStream.close()
                } catch (closeError: IOException) {
                    logger.error("", closeError)
                }
            }
            throw e
        }
    }

    data class SecurityCheck(
        val condition: () -> Boolean,
        val limit: Int = 2048,
    )

    companion object KeyStoreHolder {
        private val sharedKeyStore: KeyStore by lazy {
            createKeyStore()
        }

        fun createKeyStore(): KeyStore {
            return openKeyStore()
        }

        fun getKeyStore(): KeyStore {
            return sharedKeyStore
        }

        internal fun openKeyStore(): KeyStore {
            return try {
                KeyStore.getInstance("").apply {
                    load(null)
                }
            } catch (e: Exception) {
                throw ApiException(InternalErrorCode.DATA_STORAGE_DECRYPTION_FAILED, e)
            }
        }
    }
}
