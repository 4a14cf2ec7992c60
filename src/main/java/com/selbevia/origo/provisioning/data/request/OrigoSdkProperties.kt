/*
 * Holds the SDK version as a Gson-serialized data class whose equality and hash depend only on the
 * version string, and whose toString wraps the version between a prefix and a suffix that are
 * deciphered at runtime from int arrays. Deciphering runs through the companion's decode, which
 * transforms the key words through a reflectively found method, then runs sixteen rounds per
 * two-int block with BlockCipher. Reflective method names come from methodName, and the resolved
 * methods are cached in ReflectionCache.methods by fixed int keys. Each member also updates shared
 * counters that never affect a returned value.
 */
package com.selbevia.origo.provisioning.data.request

import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.lorvotor.api.ble.reflect.StringAppender
import com.guard.runtime.BlockCipher
import com.guard.runtime.cache.ReflectionCache
import com.google.gson.annotations.SerializedName
import com.selbevia.origo.api.logger.AppLogger
import java.lang.reflect.Method

data class OrigoSdkProperties(
    @SerializedName("version")
    var version: String
) {

    /**
     * Returns true for the same instance, false for any other type, and otherwise compares only
     * version; the counter writes do not change the outcome.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is OrigoSdkProperties) {
            return false
        }
        if (this.version != other.version) {
            stateD = (stateE + 45) % 128
            return false
        }
        stateD = (stateE + 25) % 128
        return true
    }

    /**
     * Delegates to version.hashCode(), so two instances that equals accepts always hash alike.
     */
    override fun hashCode(): Int {
        stateE = (stateD + 3) % 128
        val hashCode = this.version.hashCode()
        stateE = (stateD + 73) % 128
        return hashCode
    }

    /**
     * Builds prefix + version + suffix in a StringBuilder with initial capacity 44; each piece is
     * deciphered into a one-element out array before being appended.
     */
    override fun toString(): String {
        val version = this.version
        val builder = StringBuilder(44)
        val prefixData = intArrayOf()
        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
        // On Android the packed position for group 0 is 0L, so compareTo yields 0 and the prefix
        // length is 27.
        val prefixLength = 27 - packedPositionForGroup.compareTo(0L)
        val prefix = arrayOfNulls<Any>(1)
        decode(prefixData, prefixLength, prefix)
        AppLogger.append(prefix[0] as String, version, builder)
        val suffixData = intArrayOf(516934361, 1244621589)
        val packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0)
        // By the same trace the suffix length is 1, so only the first of the four chars deciphered
        // from these two ints is kept.
        val suffixLength = 1 - packedPositionForGroup1.compareTo(0L)
        val suffix = arrayOfNulls<Any>(1)
        decode(suffixData, suffixLength, suffix)
        val result = StringAppender.appendAndBuild(suffix[0] as String, builder)
        stateD = (stateE + 123) % 128
        return result
    }

    companion object {
        /**
         * Scratch counters kept in the range 0..127 by the modulo in every update.
         */
        private var stateD = 0
        private var stateE = 1
        private var counterA = 0
        private var counterB = 1
        /**
         * Key words for decode; null skips the reflective transformation, and the rounds index up
         * to key[17], so at least 18 words are read.
         */
        private var cipherKey: IntArray? = intArrayOf()
        /**
         * Byte source that methodName subtracts from to build reflective method names.
         */
        private var nameBytes: ByteArray? = byteArrayOf()
        private var nameSeed = 50

        // Runs a reflective call and rethrows the underlying cause of any failure.
        private inline fun <T> rethrowCause(block: () -> T): T =
            try {
                block()
            } catch (e: Throwable) {
                // Reflective invoke wraps failures in InvocationTargetException, so the cause is
                // thrown to expose the real error; a throwable with no cause is rethrown as is.
                throw e.cause ?: e
            }

        // Decrypts an encoded string of the given length using the transformed cipher key.
        private fun decode(data: IntArray, length: Int, out: Array<Any?>) {
            // Carries the current position and the left and right halves of the block being
            // deciphered, and is passed to the reflective round and advance calls.
            val state = BlockCipher()
            val block = CharArray(4)
            val chars = CharArray(data.size * 2)
            var keyWords = cipherKey
            if (keyWords != null) {
                val size = keyWords.size
                val transformed = IntArray(size)
                for (i in 0 until size) {
                    counterB = (counterA + 47) % 128
                    val word = keyWords[i]
                    // Each key word goes through a one-Int static method; after the first
                    // iteration the method comes from the cache instead of a new lookup.
                    transformed[i] = rethrowCause {
                        val cache = ReflectionCache.methods
                        var method = cache[-1487668163]
                        if (method == null) {
                            val c = (ViewConfiguration.getScrollBarSize() shr 8).toChar()
                            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                            val owner = ReflectionCache.loadClass(
                                c,
                                17 - packedPositionForChild.compareTo(0L),
                                134 - TextUtils.indexOf("", '0', 0, 0)
                            ) as Class<*>
                            val first: Byte = 0
                            val second = (first + 2).toByte()
                            val name = arrayOfNulls<Any>(1)
                            methodName(first.toShort(), second.toShort(), (second - 2).toByte().toShort(), name)
                            method = owner.getMethod(name[0] as String, Int::class.java)
                            cache[-1487668163] = method
                        }
                        (method as Method).invoke(null, word) as Int
                    }
                }
                // The transformed copy is used here only for its size; the key contents come from
                // the second pass below.
                keyWords = transformed
            }
            val keySize = keyWords!!.size
            val key = IntArray(keySize)
            // Transforms cipherKey again through the same cache key, so this pass reuses the
            // method resolved by the first pass.
            var source = cipherKey
            if (source != null) {
                counterB = (counterA + 31) % 128
                val size = source.size
                val transformed = IntArray(size)
                for (i in 0 until size) {
                    val word = source[i]
                    transformed[i] = rethrowCause {
                        val cache = ReflectionCache.methods
                        var method = cache[-1487668163]
                        if (method == null) {
                            val c = View.MeasureSpec.getMode(0).toChar()
                            val classLength = 18 - (ViewConfiguration.getScrollBarSize() shr 8)
                            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                            val owner = ReflectionCache.loadClass(
                                c,
                                classLength,
                                136 - currentThreadTimeMillis.compareTo(-1L)
                            ) as Class<*>
                            val first: Byte = 0
                            val second = (first + 2).toByte()
                            val name = arrayOfNulls<Any>(1)
                            methodName(first.toShort(), second.toShort(), (second - 2).toByte().toShort(), name)
                            method = owner.getMethod(name[0] as String, Int::class.java)
                            cache[-1487668163] = method
                        }
                        (method as Method).invoke(null, word) as Int
                    }
                }
                source = transformed
            }
            // Copies keySize words, which matches the second pass because both passes map
            // cipherKey word for word.
            System.arraycopy(source, 0, key, 0, keySize)
            state.position = 0
            // Each iteration consumes two ints from data and emits four chars, so data must have
            // an even size.
            while (true) {
                val position = state.position
                if (position >= data.size) {
                    break
                }
                val first = data[position]
                val c0 = (first shr 16).toChar()
                block[0] = c0
                val c1 = first.toChar()
                block[1] = c1
                val c2 = (data[position + 1] shr 16).toChar()
                block[2] = c2
                val c3 = data[position + 1].toChar()
                block[3] = c3
                // Each int holds two chars, high half first; for example an int of 0x00010002
                // gives chars with codes 1 and 2, and left becomes (1 shl 16) + 2 = 65538.
                state.left = (c0.code shl 16) + c1.code
                state.right = (c2.code shl 16) + c3.code
                // The same call is made again after the rounds, bracketing each block's use of
                // key.
                BlockCipher.reverseKey(key)
                // Each round mixes left with key[step], feeds it and the state to the reflective
                // round function, then shifts right into left and stores the result as the new
                // right.
                for (step in 0 until 16) {
                    counterB = (counterA + 53) % 128
                    state.left = state.left xor key[step]
                    val mixed = BlockCipher.mix(state.left)
                    val next = rethrowCause {
                        val cache = ReflectionCache.methods
                        var method = cache[2087890440]
                        if (method == null) {
                            val c = (MotionEvent.axisFromString("") + 19369).toChar()
                            val classLength = 20 - (ViewConfiguration.getPressedStateDuration() shr 16)
                            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                            val owner = ReflectionCache.loadClass(
                                c,
                                classLength,
                                813 - packedPositionForChild.compareTo(0L)
                            ) as Class<*>
                            val firstByte: Byte = 0
                            val secondByte = firstByte
                            val name = arrayOfNulls<Any>(1)
                            methodName(firstByte.toShort(), secondByte.toShort(), secondByte.toShort(), name)
                            method = owner.getMethod(
                                name[0] as String,
                                Any::class.java,
                                Int::class.java,
                                Any::class.java,
                                Any::class.java
                            )
                            cache[2087890440] = method
                        }
                        (method as Method).invoke(null, state, mixed, state, state) as Int
                    }
                    state.left = state.right
                    state.right = next
                }
                // Swaps the halves after the last round and applies key[16] and key[17] to produce
                // the output words.
                val left = state.left
                val right = state.right
                state.left = right
                state.right = left
                val newRight = left xor key[16]
                state.right = newRight
                val newLeft = right xor key[17]
                state.left = newLeft
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (newRight ushr 16).toChar()
                block[3] = newRight.toChar()
                BlockCipher.reverseKey(key)
                // The output offset is position * 2, matching chars being sized at twice data's
                // length.
                val offset = state.position
                chars[offset * 2] = block[0]
                chars[offset * 2 + 1] = block[1]
                chars[offset * 2 + 2] = block[2]
                chars[offset * 2 + 3] = block[3]
                // Nothing else in the loop changes state.position, so the loop relies on this
                // reflective call to advance it past the consumed pair.
                rethrowCause {
                    val cache = ReflectionCache.methods
                    var method = cache[-675891773]
                    if (method == null) {
                        val c = (ExpandableListView.getPackedPositionChild(0L) + 19499).toChar()
                        val classLength = 18 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                        val minVolume = AudioTrack.getMinVolume()
                        val owner = ReflectionCache.loadClass(
                            c,
                            classLength,
                            (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 853
                        ) as Class<*>
                        val firstByte: Byte = 0
                        val secondByte = (firstByte + 3).toByte()
                        val name = arrayOfNulls<Any>(1)
                        methodName(firstByte.toShort(), secondByte.toShort(), (secondByte - 3).toByte().toShort(), name)
                        method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[-675891773] = method
                    }
                    (method as Method).invoke(null, state, state)
                }
            }
            // Keeps only the first length chars, dropping the unused chars of the final block.
            out[0] = String(chars, 0, length)
        }

        // Builds a reflective method name from the encoded name bytes.
        private fun methodName(start: Short, base: Short, count: Short, out: Array<Any?>) {
            var index = start * 3 + 4
            // With count 0, as in every call in decode, the loop writes one byte and returns
            // before reading nameBytes.
            val last = count * 2
            val source = nameBytes
            var value = 116 - base
            val result = ByteArray(last + 1)
            var pos: Int
            if (source == null) {
                val previous = index
                index++
                value = previous + -last
                pos = 0
            } else {
                pos = 0
            }
            while (true) {
                result[pos] = value.toByte()
                val next = pos + 1
                if (pos == last) {
                    // This String constructor takes a high byte of 0, so each byte becomes a char
                    // in the range 0..255.
                    out[0] = java.lang.String(result, 0).toString()
                    return
                }
                val b = source!![index]
                index++
                value += -b
                pos = next
            }
        }
    }
}
