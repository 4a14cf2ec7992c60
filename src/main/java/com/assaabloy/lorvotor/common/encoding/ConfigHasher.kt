/*
 * Hashes a map to a Base64 SHA-256 string by feeding each entry's keyType bytes (by default UTF-8
 * "key=value") in the map's iteration order; join only joins elements' toString values with a
 * separator.
 */
package com.assaabloy.lorvotor.common.encoding

import org.bouncycastle.crypto.digests.SHA256Digest
import org.bouncycastle.util.encoders.Base64

object ConfigHasher {
    @JvmStatic
    fun join(sep: CharSequence, elems: Iterable<Any?>): String =
        elems.joinToString(sep) { it.toString() }

    @JvmStatic
    @JvmOverloads
    fun <K, V> hash(
        data: Map<K, V>,
        keyType: Map.Entry<K, V>.() -> ByteArray = { "$key=$value".toByteArray(Charsets.UTF_8) }
    ): String {
        val digest = SHA256Digest()
        for (entry in getEntries(data, keyType)) {
            val keyValue = keyType(entry)
            digest.update(keyValue, 0, keyValue.size)
        }
        // SHA-256 digests are 32 bytes, which matches this buffer.
        val result = ByteArray(32)
        digest.doFinal(result, 0)
        return Base64.toBase64String(result)
    }
}
