package com.assaabloy.mobilekeys.api.internal.storage2

/** Encrypted data with the IV it was encrypted with and the alias of its key (null for the default key). */
class EncryptedEntry(private val data: ByteArray, private val iv: ByteArray, private val alias: String?) {
    fun data(): ByteArray = data

    fun iv(): ByteArray = iv

    fun alias(): String? = alias
}
