/*
 * Holds AES-GCM ciphertext together with the IV needed to decrypt it.
 */
package app.core

data class CipherTextWrapper(val ciphertext: ByteArray, val initializationVector: ByteArray)
