package com.assaabloy.mobilekeys.api.internal.storage2

/** The key handling a [DataStorageCipher] is built on: how an entry is turned into bytes and back, under which key alias. */
interface KeyAliasSpec {
    /** The plain bytes of an encrypted entry. */
    fun entryToBytes(entry: EncryptedEntry): ByteArray

    /** Encrypts the bytes under the key of the given alias (the default key when null). */
    fun bytesToEntry(data: ByteArray, alias: String?): EncryptedEntry

    /** Forgets every key. */
    fun reset()

    /** Replaces the key that follows the given alias with a new one; answers the new alias, or null when keys don't rotate. */
    fun rotateKey(alias: String?): String?
}
