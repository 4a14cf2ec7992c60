/*
 * Declares the key and cipher operations the app uses: building encrypt and decrypt ciphers for a
 * named key, encrypting or decrypting text, and deleting a key.
 */
package app.core

import javax.crypto.Cipher

interface CipherManager {
    fun decryptToString(cipher: Cipher, cipherText: ByteArray): String
    fun createEncryptCipher(keyName: String, userAuthRequired: Boolean): Cipher
    fun encrypt(plaintext: String, cipher: Cipher): CipherTextWrapper
    fun createDecryptCipher(
        userAuthRequired: Boolean,
        initializationVector: ByteArray,
        keyName: String
    ): Cipher

    fun deleteKey(keyName: String): Boolean
}
