/*
 * Wraps Gson and AppConstants.cipher to turn JsonObjects into encrypted CipherTextWrapper values
 * and back. Writing goes encryptJson then serializeEncrypted, and reading goes parseEncrypted then
 * decryptToJson. encryptString and decryptString combine these around a single "stringValue"
 * property. Every public method returns null on failure instead of throwing. Both cipher paths
 * share one key alias and recreate it when the keystore reports it permanently invalidated.
 */
package app.log

import android.security.keystore.KeyPermanentlyInvalidatedException
import app.auth.verification.KeyInvalidatedLogMessage
import app.core.CipherTextWrapper
import app.service.functions.KeyInvalidatedLambda
import com.google.gson.JsonObject
import javax.crypto.Cipher
import mu.KotlinLogging

object SecureJson {

    @JvmField
    val log = KotlinLogging.logger {}
    
    /**
     * Returns null if the text is not JSON that Gson can map to CipherTextWrapper.
     */
    fun parseEncrypted(encryptedJson: String): CipherTextWrapper? {
        return try {
            AppConstants.gson.fromJson(encryptedJson, CipherTextWrapper::class.java)
        } catch (e: Exception) {
            null
        }
    }
    
    /**
     * A null wrapper returns null at once, so callers can chain parseEncrypted straight into this.
     */
    fun decryptToJson(wrapper: CipherTextWrapper?): JsonObject? {
        if (wrapper == null) return null
        return try {
            val cipher: Cipher = try {
                // The IV comes from the wrapper, so decryption must use the IV that was stored
                // alongside the ciphertext.
                AppConstants.cipher.createDecryptCipher(
                    false,
                    wrapper.initializationVector,
                    "com.jalletia.one.commonSECRET_KEY"
                )
            } catch (e: KeyPermanentlyInvalidatedException) {
                // Key no longer usable: drop it and retry with a fresh cipher
                log.error(e, KeyInvalidatedLogMessage(2))
                val manager = AppConstants.cipher
                // The alias is deleted before the retry so that createDecryptCipher starts again
                // without the invalidated key. Any exception from the retry is caught by the outer
                // try and returns null.
                manager.deleteKey("com.jalletia.one.commonSECRET_KEY")
                manager.createDecryptCipher(
                    false,
                    wrapper.initializationVector,
                    "com.jalletia.one.commonSECRET_KEY"
                )
            }
            // Any failure in decryption or JSON parsing returns null instead of throwing.
            val decryptedJson = AppConstants.cipher.decryptToString(
                cipher, 
                wrapper.ciphertext
            )
            AppConstants.gson.fromJson(decryptedJson, JsonObject::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun encryptJson(data: JsonObject?): CipherTextWrapper? {
        if (data == null) return null
        return try {
            // key and manager below both refer to AppConstants.cipher.
            val key = AppConstants.cipher
            val jsonString = AppConstants.gson.toJson(data)
            val cipher: Cipher = try {
                AppConstants.cipher.createEncryptCipher("com.jalletia.one.commonSECRET_KEY", false)
            } catch (e: KeyPermanentlyInvalidatedException) {
                // Key no longer usable: drop it and retry with a fresh cipher
                log.error(e, KeyInvalidatedLambda(1))
                val manager = AppConstants.cipher
                manager.deleteKey("com.jalletia.one.commonSECRET_KEY")
                // The retry after deleting the alias runs without its own catch, so if it throws,
                // the outer try returns null.
                manager.createEncryptCipher("com.jalletia.one.commonSECRET_KEY", false)
            }
            key.encrypt(jsonString, cipher)
        } catch (e: Exception) {
            null
        }
    }
    
    fun serializeEncrypted(wrapper: CipherTextWrapper): String? {
        return try {
            AppConstants.gson.toJson(wrapper)
        } catch (e: Exception) {
            null
        }
    }
    
    /**
     * Produces only the serialized wrapper; unlike the migration path, nothing here compresses the
     * result.
     */
    fun encryptString(value: String): String? {
        val json = JsonObject()
        json.addProperty("stringValue", value)
        val encrypted = encryptJson(json)
        return encrypted?.let { serializeEncrypted(it) }
    }
    
    fun decryptString(encryptedValue: String): String? {
        val wrapper = parseEncrypted(encryptedValue)
        val json = decryptToJson(wrapper)
        // Returns null when parsing or decryption fails, or when the decrypted JSON has no
        // "stringValue".
        return json?.let { getStringValue(it) }
    }
}
