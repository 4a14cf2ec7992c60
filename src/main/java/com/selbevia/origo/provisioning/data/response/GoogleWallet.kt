/*
 * Models a Gson-mapped, Serializable record of three strings with hand-written hashing, equality
 * and text form. toString assembles its labels at run time through decodeString, which makes two
 * passes over the encoded chars: the first turns each char into a long through a reflectively
 * found static helper and XORs it with a key derived from the companion's Long key, and the second
 * narrows those longs to chars. Helpers are resolved once and cached in
 * ReflectionCache.methodCache, with decodeName supplying their names from encodedBytes. The
 * companion init must run first so the key and table are set.
 */
package com.selbevia.origo.provisioning.data.response

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.ViewConfiguration
import com.assaabloy.mobilekeys.api.analytics.events.Hashing
import com.assaabloy.lorvotor.api.ble.reflect.StringAppender
import com.runtime.strings.DecodeState
import com.runtime.strings.reflect.ReflectionCache
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.lang.reflect.Method

/**
 * Instances can go through Java serialization; the companion counters and key are static and so
 * are not part of the serialized form.
 */
data class GoogleWallet(@SerializedName("blob") var blob: String, @SerializedName("cardInstanceId") var cardInstanceId: String, @SerializedName("deepLinkId") var deepLinkId: String) : Serializable {

    override fun hashCode(): Int {
        stateSeed = (stateToken + 93) % 128
        // The hash starts from blob's hash times 31, which Hashing.hashString combines with factor
        // 31 and cardInstanceId; deepLinkId's hash is then added.
        val partial = Hashing.hashString(this.blob.hashCode() * 31, 31, this.cardInstanceId)
        val hash = this.deepLinkId.hashCode() + partial
        stateToken = (stateSeed + 41) % 128
        return hash
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            val next = stateSeed + 123
            stateToken = next % 128
            return next % 2 == 0
        } else if (other !is GoogleWallet) {
            val next = stateToken + 33
            stateSeed = next % 128
            return next % 2 == 0
        } else {
            // Fields are compared in declaration order with String equality, and each mismatch
            // returns at once.
            if (this.blob != other.blob) {
                return false
            } else if (this.cardInstanceId != other.cardInstanceId) {
                val next = stateSeed + 33
                stateToken = next % 128
                if (next % 2 != 0) {
                    throw NullPointerException()
                }
                return false
            } else if (this.deepLinkId != other.deepLinkId) {
                val next = stateToken + 33
                stateSeed = next % 128
                return next % 2 == 0
            }

            // Reached only when blob, cardInstanceId and deepLinkId all match.
            return true
        }
    }

    override fun toString(): String {
        val blob = this.blob
        val cardInstanceId = this.cardInstanceId
        val deepLinkId = this.deepLinkId
        // 97 is only the starting capacity; longer field values make the builder grow.
        val builder = StringBuilder(97)
        // Each of the four keys is a fixed base adjusted by a platform call, and decodeString
        // writes each label into slot 0 of its own one-element array.
        val blobKey = TextUtils.indexOf("", "", 0, 0) + 60727
        val blobOut = arrayOfNulls<Any>(1)
        decodeString("", blobKey, blobOut)
        // Each interned label precedes its field, giving label, blob, label, cardInstanceId,
        // label, deepLinkId, then closing text.
        val withBlob = builder.append((blobOut[0] as String).intern()).append(blob)
        val cardKey = 4373 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
        val cardOut = arrayOfNulls<Any>(1)
        decodeString("", cardKey, cardOut)
        val withCard = withBlob.append((cardOut[0] as String).intern()).append(cardInstanceId)
        val deepLinkKey = (ViewConfiguration.getScrollBarSize() shr 8) + 2549
        val deepLinkOut = arrayOfNulls<Any>(1)
        decodeString("", deepLinkKey, deepLinkOut)
        val withDeepLink = withCard.append((deepLinkOut[0] as String).intern()).append(deepLinkId)
        val suffixKey = 28837 - (ViewConfiguration.getTapTimeout() shr 16)
        val suffixOut = arrayOfNulls<Any>(1)
        decodeString("", suffixKey, suffixOut)
        // The closing text is passed with the builder to StringAppender.appendInterned, and that
        // call's String is returned.
        return StringAppender.appendInterned(suffixOut[0] as String, withDeepLink).also {
            stateSeed = (stateToken + 111) % 128
        }
    }
    /**
     * These four counters are static, shared by every instance and advanced modulo 128; hashCode
     * and toString return values that do not read them.
     */
    companion object {
        private var stateA: Int = 0

        private var stateB: Int = 1

        private var stateToken: Int = 0

        private var stateSeed: Int = 1

        /**
         * Assigned in init; decodeString XORs it with a fixed constant and applies the result to
         * every long the first pass produces.
         */
        private var obfuscationKey: Long = 0L

        private var encodedBytes: ByteArray? = null

        private var keyOffset: Int = 237

        init {
            initEncodedBytes()


            obfuscationKey = -2603483414573912034L


        }

        @JvmStatic
        fun initEncodedBytes() {
            encodedBytes = byteArrayOf()
            keyOffset = 237
        }

        // Decodes an encoded string literal into out[0], resolving the helper methods reflectively.
        private fun decodeString(encoded: String, key: Int, out: Array<Any?>) {
            val step = stateA + 79
            stateB = step % 128
            if (step % 2 == 0) {
                89 / 0
            }
            val chars = encoded.toCharArray()
            val state = DecodeState()
            // The caller's key seeds the DecodeState, which every helper call receives and which
            // carries the running index.
            state.seed = key
            val length = chars.size
            val mixed = LongArray(length)
            state.index = 0
            stateB = (stateA + 89) % 128
            // index is not advanced in this loop; the second helper, given the state, must move it
            // forward for the loop to end.
            while (state.index < chars.size) {
                stateB = (stateA + 15) % 128
                val position = state.index
                val ch = chars[position]
                val cache = ReflectionCache.methodCache
                val value = try {
                    // The helper receives the char code and the state twice, and must return a
                    // Long since the result is cast to one.
                    val args = arrayOf<Any?>(ch.code, state, state)
                    var method = cache[337702989]
                    if (method == null) {
                        val cls = ReflectionCache.resolveClass(
                            (Color.rgb(0, 0, 0) + 16834703).toChar(),
                            19 - Color.alpha(0),
                            android.os.Process.getGidForName("") + 561
                        ) as Class<*>
                        val first: Byte = 0
                        val second = (first - 1).toByte()
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeName(first.toInt(), second.toInt(), (second + 1).toByte(), nameOut)
                        // The lookup runs only when the cache has no entry for this integer key;
                        // the Method found is stored for later calls.
                        method = cls.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                        cache[337702989] = method
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    // Reflection wraps the helper's failures; the cause is rethrown so callers see
                    // the helper's own exception.
                    throw e.cause ?: e
                }
                mixed[position] = value xor (obfuscationKey xor 0x86e85c4825311693uL.toLong())
                try {
                    val args = arrayOf<Any?>(state, state)
                    // This helper is cached under the same key in both passes, so once either pass
                    // has resolved it the other reuses the cached Method.
                    var method = cache[-44127363]
                    if (method == null) {
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val cls = ReflectionCache.resolveClass(
                            (10982 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toChar(),
                            18 - ImageFormat.getBitsPerPixel(0),
                            653 - (ViewConfiguration.getPressedStateDuration() shr 16)
                        ) as Class<*>
                        val first: Byte = 0
                        val second = (first - 1).toByte()
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeName(first.toInt(), second.toInt(), (-second).toByte(), nameOut)
                        method = cls.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                        cache[-44127363] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Both arrays have the input's length, so the output has one char per input char.
            val result = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                stateB = (stateA + 19) % 128
                val position = state.index
                // toInt().toChar() keeps the low 16 bits of each long; for example 0x10041 becomes
                // 0x0041.
                result[position] = mixed[position].toInt().toChar()
                try {
                    val args = arrayOf<Any?>(state, state)
                    val cache = ReflectionCache.methodCache
                    var method = cache[-44127363]
                    if (method == null) {
                        val maxVolume = AudioTrack.getMaxVolume()
                        val cls = ReflectionCache.resolveClass(
                            (10981 - (ViewConfiguration.getTouchSlop() shr 8)).toChar(),
                            19 - (ViewConfiguration.getScrollBarSize() shr 8),
                            (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 652
                        ) as Class<*>
                        val first: Byte = 0
                        val second = (first - 1).toByte()
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeName(first.toInt(), second.toInt(), (-second).toByte(), nameOut)
                        method = cls.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                        cache[-44127363] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out[0] = String(result)
        }

        // Builds a method name from the encoded byte table into out[0].
        private fun decodeName(count: Int, start: Int, base: Byte, out: Array<Any?>) {
            // Both callers pass count 0, so last is 0 and one byte is written before the method
            // returns, without reading encodedBytes.
            var value = base + 120
            var index = start + 4
            val bytes = encodedBytes
            val last = count * 3
            val result = ByteArray(last + 1)
            // written and index advance before each write, so the first byte lands in slot 0 and
            // the first table read, if any, is at start + 5.
            var written = -1
            if (bytes == null) {
                value = index + last
            }
            while (true) {
                written++
                index++
                result[written] = value.toByte()
                if (written == last) {
                    // Each byte becomes one char with a zero high byte.
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                // Each later byte adds the next table entry to the running value, truncated to a
                // byte when written.
                value += bytes!![index]
            }
        }

    }
}
