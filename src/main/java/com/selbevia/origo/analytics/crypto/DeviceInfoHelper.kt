package com.selbevia.origo.analytics.crypto

import java.security.SecureRandom
import org.json.JSONObject

/** Helpers of the secured storage: random key material, payload sizes, and the flow counters its callers step. */
object DeviceInfoHelper {
    private const val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    private val random = SecureRandom()

    @JvmField
    var flowState = 0

    @JvmField
    var flowIndex = 1

    /** A random 16-character alphanumeric string (16 bytes in any single-byte charset, e.g. an AES IV). */
    @JvmStatic
    fun generateRandomString(): String {
        val chars = CharArray(16) { ALPHABET[random.nextInt(ALPHABET.length)] }
        return String(chars)
    }

    /**
     * Writes the string whose characters are [codes] to `out[0]`. The code tables are hidden literals, kept empty in
     * this tree, and [key] selects no transformation here: nothing is decoded.
     */
    @JvmStatic
    fun decodeString(codes: IntArray, key: Int, out: Array<Any?>) {
        out[0] = String(codes, 0, codes.size)
    }

    /** The size in bytes of the UTF-8 encoding of [json]. */
    @JvmStatic
    fun jsonByteLength(json: JSONObject): Int = json.toString().toByteArray(Charsets.UTF_8).size
}
