/*
 * Keeps AES-256 keys in the Android Keystore and builds AES/GCM/NoPadding ciphers from them. To
 * encrypt, a caller gets a cipher from createEncryptCipher and passes it to encrypt, which returns
 * the ciphertext plus IV. To decrypt, it passes that IV to createDecryptCipher and the resulting
 * cipher to decryptToString. Both cipher factories fetch or create the named key, and delete it if
 * setting up the cipher fails.
 */
package app.core

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Log
import java.nio.charset.Charset
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

class AndroidKeyStoreCipher(appId: String) : CipherManager {
    companion object {
        /**
         * Returns the key stored under keyName, or generates and stores a new one. The
         * userAuthRequired flag only shapes a newly generated key: an existing key is returned as
         * it is. A non-secret entry under that name fails the SecretKey cast.
         */
        private fun getOrCreateSecretKey(
            keyName: String,
            userAuthRequired: Boolean
        ): SecretKey {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            keyStore.getKey(keyName, null)?.let { existingKey ->
                return existingKey as SecretKey // Key already exists
            }
            // If Secret key was previously created for that keyName, then grab and return it.

            //  Key doesn't exist, generate a new one:

            val keyGenParamsBuilder = KeyGenParameterSpec.Builder(
                keyName,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
            if (userAuthRequired) {
                keyGenParamsBuilder.apply {
                    setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    setKeySize(256)
                    setUserAuthenticationRequired(true)
                }
            } else {
                keyGenParamsBuilder.apply {
                    setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    setKeySize(256)
                    // Set the validity duration
                    setUserAuthenticationValidityDurationSeconds(10)
                }
            }



            val keyGenParams = keyGenParamsBuilder.build()
            val keyGenerator = KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore"
            )
            keyGenerator.init(keyGenParams)
            return keyGenerator.generateKey()
        }
    }

    private val keyAlias = appId + "secret_key"

    override fun decryptToString(cipher: Cipher, cipherText: ByteArray): String {
        // If doFinal throws, for example on a wrong key, a wrong IV or a GCM tag mismatch, the
        // error is dropped and an empty string is returned.
        var plaintext = byteArrayOf()
        try {
            plaintext = cipher.doFinal(cipherText)
        } catch (e: Exception) {
        }
        return String(plaintext, Charset.forName("UTF-8"))
    }

    override fun createEncryptCipher(keyName: String, userAuthRequired: Boolean): Cipher {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")

        try {
            cipher.init(
                Cipher.ENCRYPT_MODE,
                getOrCreateSecretKey(keyName, userAuthRequired)
            )
        } catch (e: Exception) {
            // When init fails, the key under keyName is deleted and the error is rethrown, so the
            // next call creates a fresh key. Anything encrypted under the deleted key can no
            // longer be decrypted.
            Log.e("CM" , "enc" , e)
            deleteKey(keyName)
            throw e
        }

        return cipher
    }


    override fun encrypt(plaintext: String, cipher: Cipher): CipherTextWrapper {
        val charSet =  Charset.forName("UTF-8")
        val bytesToEncrypt =  plaintext.toByteArray(charSet)
        val encryptedBytes = cipher.doFinal(bytesToEncrypt)
        // In encrypt mode the IV is chosen when the cipher is initialised. It must be stored with
        // the ciphertext, because createDecryptCipher needs it.
        val initializationVector = cipher.iv
        return CipherTextWrapper(encryptedBytes, initializationVector)
    }

    override fun createDecryptCipher(
        userAuthRequired: Boolean,
        initializationVector: ByteArray,
        keyName: String
    ): Cipher {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        try {
            // GCMParameterSpec takes a 128-bit tag length and the stored IV. If the key is
            // missing, a new one is created here, and doFinal on its data then fails.
            cipher.init(
                Cipher.DECRYPT_MODE,
                getOrCreateSecretKey(keyName, userAuthRequired),
                GCMParameterSpec(128, initializationVector)
            )
        } catch (e: Exception) {
            Log.e("CM" , "dec" , e)
            deleteKey(keyName)
            throw e
        }

        return cipher
    }

    override fun deleteKey(keyName: String) : Boolean{
        try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            // Returns false only when loading the store or deleting the entry throws; the error is
            // printed and not rethrown.
            keyStore.deleteEntry(keyName)
            return true
        }
        catch (e: Exception){
            e.printStackTrace()
            return false
        }
    }


}
