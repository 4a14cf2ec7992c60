/*
 * Defines a serializable organization record that Gson fills from the id and name fields, whose
 * toString builds its text from labels produced by a private decoder. The decoder runs each pair
 * of input characters through sixteen mixing rounds, calling round and advance methods that it
 * looks up by reflection and stores in the shared ReflectionCache.methodCache. methodName builds
 * the names used for those lookups. Any exception thrown inside a reflective call is unwrapped to
 * its cause before being rethrown.
 */
package com.selbevia.origo.provisioning.data.response

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.assaabloy.lorvotor.api.ble.reflect.StringAppender
import com.stringcipher.runtime.CharCipherState
import com.stringcipher.runtime.reflect.ReflectionCache
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.lang.reflect.Method

/**
 * Information on an organization.
 *
 * @property id The id of this organization
 * @property name The name of this organization
 */
data class Organization (
    @SerializedName("id")
    var id: String,
    @SerializedName("name")
    var name: String
) : Serializable {
    override fun toString(): String {
        val id = this.id
        val name = this.name
        val builder = StringBuilder(56)
        // Each label comes from decode, with a length argument worked out from a platform call
        // plus or minus a fixed offset.
        builder.append(decode("", View.resolveSize(0, 0) + 16).intern()).append(id)
        builder.append(decode("", 7 - Drawable.resolveOpacity(0, 0)).intern()).append(name)
        val scrollFriction = ViewConfiguration.getScrollFriction()
        // Maps the sign of the scroll friction to 1, 0 or -1, e.g. a friction of 0.015 gives 1.
        val suffixLength = if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1
        return StringAppender.appendSuffix(decode("", suffixLength), builder)
    }

    private companion object {
        /**
         * In every round, each mask is XORed with KEY_MASK, cut to an Int and then to a Char, and
         * added into the shifted half.
         */
        private const val FIRST_MASK = '\ucc1e'
        private const val FIRST_KEY = '\u43ba'
        private const val SECOND_MASK = '\uab28'
        private const val SECOND_KEY = '\u23c4'
        /**
         * The unsigned literal is reinterpreted as a Long with the same bits, so the XOR sees the
         * full 64-bit pattern.
         */
        private val KEY_MASK = 0xe14fe3d93c33ac3eUL.toLong()

        // Cache keys of the reflectively loaded cipher methods
        private const val ROUND_METHOD_KEY = -321346584
        private const val ADVANCE_METHOD_KEY = 912861952

        /**
         * An empty table, so methodName reads it only when asked for a name longer than one byte.
         */
        private val nameBytes = byteArrayOf()

        /**
         * Decodes an encoded string literal pair by pair with a 16-round cipher whose
         * primitives are looked up reflectively and cached.
         */
        private fun decode(encoded: String, length: Int): String {
            val source = encoded.toCharArray()
            val state = CharCipherState()
            val result = CharArray(source.size)
            state.index = 0
            val pair = CharArray(2)
            val cache = ReflectionCache.methodCache
            // Works two characters at a time, reading source[index] and source[index + 1], so the
            // encoded input has an even length.
            while (state.index < source.size) {
                var index = state.index
                pair[0] = source[index]
                index++
                pair[1] = source[index]
                // sum starts at 58224 and drops by 40503 after each round, so the second round
                // uses 17721.
                var sum = 58224
                try {
                    for (round in 0 until 16) {
                        val low = pair[1]
                        val high = pair[0]
                        // Mixes the high half with the running sum and with the high half shifted
                        // left by four plus the first masked key.
                        val firstMix = (high.code + sum) xor
                                ((high.code shl 4) + (FIRST_MASK.code.toLong() xor KEY_MASK).toInt().toChar().code)
                        // Loaded once per key and then reused from the shared cache, so later
                        // pairs and later calls skip the reflection.
                        var roundMethod = cache[ROUND_METHOD_KEY]
                        if (roundMethod == null) {
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            val cipherClass = ReflectionCache.loadClass(
                                (1 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)).toChar(),
                                20 - KeyEvent.normalizeMetaState(0),
                                891 - Color.green(0)
                            ) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            roundMethod = cipherClass.getMethod(methodName(0, 0, 1), intType, intType, intType, intType)
                            cache[ROUND_METHOD_KEY] = roundMethod
                        }
                        // The round method takes the low half, the mix, the high half shifted
                        // right by five and the first key, and its Char result replaces the low
                        // half.
                        val mixed = (roundMethod as Method)
                            .invoke(null, low.code, firstMix, high.code ushr 5, FIRST_KEY.code) as Char
                        pair[1] = mixed

                        val unchanged = pair[0]
                        val secondMix = (mixed.code + sum) xor
                                ((mixed.code shl 4) + (SECOND_MASK.code.toLong() xor KEY_MASK).toInt().toChar().code)
                        // This lookup uses the same cache key as the first one, so after the first
                        // call it returns the round method stored there.
                        var secondMethod = cache[ROUND_METHOD_KEY]
                        if (secondMethod == null) {
                            val cpuTime = Process.getElapsedCpuTime()
                            val cipherClass = ReflectionCache.loadClass(
                                TextUtils.getOffsetBefore("", 0).toChar(),
                                19 - MotionEvent.axisFromString(""),
                                (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) + 890
                            ) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            secondMethod = cipherClass.getMethod(methodName(0, 0, 1), intType, intType, intType, intType)
                            cache[ROUND_METHOD_KEY] = secondMethod
                        }
                        // Feeds the new low half back to update the high half, so both halves
                        // change in each round.
                        pair[0] = (secondMethod as Method)
                            .invoke(null, unchanged.code, secondMix, mixed.code ushr 5, SECOND_KEY.code) as Char
                        sum -= 40503
                    }

                    // Writes the finished pair at the current index; the loop ends only if the
                    // advance call below moves state.index forward.
                    val position = state.index
                    result[position] = pair[0]
                    result[position + 1] = pair[1]
                    var advanceMethod = cache[ADVANCE_METHOD_KEY]
                    if (advanceMethod == null) {
                        val minVolume = AudioTrack.getMinVolume()
                        val stateClass = ReflectionCache.loadClass(
                            (20472 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).toChar(),
                            TextUtils.indexOf("", "") + 18,
                            597 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                        ) as Class<*>
                        // The advance method takes two Object parameters, and the state object is
                        // passed as both.
                        advanceMethod = stateClass.getMethod(methodName(0, 0, 0), Any::class.java, Any::class.java)
                        cache[ADVANCE_METHOD_KEY] = advanceMethod
                    }
                    (advanceMethod as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    // Rethrows the wrapped cause of a failed reflective call if there is one,
                    // otherwise the throwable itself.
                    throw e.cause ?: e
                }
            }
            // Returns only the first length characters of the result, so length must not exceed
            // the source size.
            return String(result, 0, length)
        }

        // Builds the name of a reflectively looked up method from the name table
        private fun methodName(start: Int, lengthFactor: Int, seed: Int): String {
            // With lengthFactor 0 the name is one byte long, so the loop is skipped and the table
            // is never read.
            val length = 1 - lengthFactor * 4
            var position = start * 2 + 4
            // For example, seed 1 gives 115 and seed 0 gives 112 as the first byte.
            var value = seed * 3 + 112
            val bytes = ByteArray(length)
            var count = 0
            bytes[count++] = value.toByte()
            while (count < length) {
                value += nameBytes[position++]
                bytes[count++] = value.toByte()
            }
            // Masks each byte to 0..255 so that values above 127 map to chars instead of negative
            // codes.
            return String(CharArray(length) { (bytes[it].toInt() and 0xff).toChar() })
        }
    }
}
