/*
 * A serializable data class that wraps one response header, with equality and hashing based only
 * on that header. Its equals, hashCode and toString each update shared counters in the companion
 * object before returning. toString builds its text from two strings produced by decode, with the
 * header placed between them. decode runs a 16-round cipher over pairs of characters, and its
 * round function and index-advance step are methods found by reflection and cached in
 * ReflectionCache. buildName supplies the names of those methods from the table that initNames
 * sets up, and the companion init calls initNames before anything else.
 */
package com.selbevia.origo.provisioning.data.response

import android.graphics.Color
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import com.assaabloy.lorvotor.api.ble.reflect.StringAppender
import com.shield.runtime.CharCipherState
import com.shield.runtime.reflect.ReflectionCache
import java.io.Serializable
import java.lang.reflect.Method

/**
 * Instances serialize only if the wrapped header is serializable as well.
 */
data class OrigoProvisionErrorResponse(
    val responseHeader: com.selbevia.origo.sso.response.ResponseHeader
) : Serializable {

    override fun equals(other: Any?): Boolean {
        // In the shown code opaqueSeed is only ever set to 0, so step is 107. Since 107 % 2 is 1,
        // the plain identity check runs and opaqueState becomes 107.
        val step = opaqueSeed + 107
        opaqueState = step % 128
        if (step % 2 == 0) {
            98 / 0
            if (this === other) return true
        } else if (this === other) return true
        // A null other fails this instance check, so it returns false.
        if (other !is com.selbevia.origo.provisioning.data.response.OrigoProvisionErrorResponse) return false

        if (responseHeader != other.responseHeader) {
            // With opaqueSeed at 0, a header mismatch sets opaqueState to 81 before returning
            // false.
            opaqueState = (opaqueSeed + 81) % 128
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // step is 115, which is odd, so the guarded block is skipped. The result is the header's
        // hash, which keeps hashCode consistent with equals.
        val step = opaqueSeed + 115
        opaqueState = step % 128
        if (step % 2 == 0) {
            responseHeader.hashCode()
            throw NullPointerException()
        }
        return responseHeader.hashCode()
    }

    override fun toString(): String {
        val header = responseHeader
        val builder = StringBuilder(60)
        // combineMeasuredStates ORs its two arguments, so with (0, 0) it returns 0 and
        // prefixLength is 43. That number fixes how many decoded characters decode keeps.
        val prefixLength = View.combineMeasuredStates(0, 0) + 43
        val prefix = arrayOfNulls<Any>(1)
        decode("", prefixLength, prefix)
        // StringBuilder.append(Object) uses the header's own toString.
        val withHeader = builder.append((prefix[0] as String).intern()).append(header)
        val suffixLength = TextUtils.indexOf("", "", 0) + 1
        val suffix = arrayOfNulls<Any>(1)
        decode("", suffixLength, suffix)
        val text = StringAppender.appendAndBuild(suffix[0] as String, withHeader)
        // step is 63, which is odd, so the method returns the built text directly.
        val step = opaqueSeed + 63
        opaqueState = step % 128
        if (step % 2 == 0) {
            46 / 0
        }
        return text
    }

    companion object {
        /**
         * This is the byte table that buildName reads. It stays null until initNames runs.
         */
        private var nameBytes: ByteArray? = null
        private var nameSeed: Int = 0
        private var loopState: Int = 0
        private var loopSeed: Int = 0
        /**
         * These two counters are shared by every instance and are updated on each call to equals,
         * hashCode or toString.
         */
        private var opaqueSeed: Int = 0
        private var opaqueState: Int = 0
        /**
         * The two round keys are mixed into the left-shifted term of each half-round. The two mix
         * keys are passed as the last argument of the reflective round call.
         */
        private var secondRoundKey: Char = '\u0000'
        private var secondMixKey: Char = '\u0000'
        private var firstRoundKey: Char = '\u0000'
        private var firstMixKey: Char = '\u0000'

        init {
            // initNames has to run first, so the name table exists before decode can call
            // buildName.
            initNames()
            loopState = 0
            loopSeed = 1
            opaqueSeed = 0
            opaqueState = 1
            secondRoundKey = '\uc4a4'
            secondMixKey = '\u223c'
            firstRoundKey = '\u5dc1'
            firstMixKey = '\u3cd1'
        }

        // Decodes an encoded string two chars at a time; each cipher round is invoked reflectively.
        private fun decode(encoded: String, length: Int, result: Array<Any?>) {
            // Characters are read in pairs, so the input needs an even length or reading the
            // second character goes out of bounds.
            val input = encoded.toCharArray()
            val state = CharCipherState()
            val output = CharArray(input.size)
            // The loop never increments state.index itself. The loop only moves forward because
            // the reflective advance call at the end of each block updates it.
            state.index = 0
            val block = CharArray(2)
            loopState = (loopSeed + 71) % 128

            while (state.index < input.size) {
                var position = state.index
                // Each round adds 8 to loopSeed modulo 128: 31 from the loopState update, then 105
                // in the final assignment, and 136 mod 128 is 8. Sixteen rounds add 128, so
                // loopSeed comes back to its start value of 1 and step stays at 58, which is even.
                val step = loopSeed + 57
                loopState = step % 128
                // sum starts at 58224 and drops by 40503 each round, so after the first round it
                // is 17721.
                var sum = 58224
                var round: Int
                if (step % 2 != 0) {
                    block[0] = input[position]
                    block[0] = input[position / 0]
                    round = 1
                } else {
                    // The even branch loads both characters of the current pair into block.
                    block[0] = input[position]
                    position++
                    block[1] = input[position]
                    round = 0
                }

                while (round < 16) {
                    loopState = (loopSeed + 31) % 128
                    val right = block[1]
                    val left = block[0]
                    // The left half plus sum is XORed with the left half shifted left by 4 plus
                    // the round key. Before that addition, the round key is XORed with a 64-bit
                    // constant and narrowed to a char.
                    val firstMixed = (left.code + sum) xor ((left.code shl 4) +
                        (firstRoundKey.code.toLong() xor 0xe14fe3d93c33ac3eUL.toLong()).toInt().toChar().code)
                    val firstShifted = left.code ushr 5
                    // Both half-rounds look up the same cache key, so the class is resolved and
                    // the method looked up at most once while the entry stays in the cache.
                    val cache = ReflectionCache.cache
                    val firstValue = try {
                        var method = cache[-321346584]
                        if (method == null) {
                            // Each of these platform values is reduced to a sign of -1, 0 or 1.
                            // Those signs shift the three arguments passed to resolveClass.
                            val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val complexValue = TypedValue.complexToFloat(0)
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val cipherClass = ReflectionCache.resolveClass(
                                (1 - (if (actionKeyTimeout < 0L) -1 else if (actionKeyTimeout == 0L) 0 else 1)).toChar(),
                                20 - (if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1),
                                (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 891
                            ) as Class<*>
                            val names = arrayOfNulls<Any>(1)
                            buildName(0, 0, 0, names)
                            // The method takes four int parameters and is invoked with a null
                            // receiver, so it must be static.
                            method = cipherClass.getMethod(
                                names[0] as String,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            cache.put(-321346584, method)
                        }
                        (method as Method).invoke(null, right.code, firstMixed, firstShifted, firstMixKey.code) as Char
                    } catch (error: Throwable) {
                        // Unwrapping the cause means the exception thrown inside the invoked
                        // method propagates, rather than the reflection wrapper around it.
                        throw error.cause ?: error
                    }
                    // The updated right half is written back before the second half-round reads it
                    // as input.
                    block[1] = firstValue
                    val secondLeft = block[0]
                    val secondMixed = (firstValue.code + sum) xor ((firstValue.code shl 4) +
                        (secondRoundKey.code.toLong() xor 0xe14fe3d93c33ac3eUL.toLong()).toInt().toChar().code)
                    val secondShifted = firstValue.code ushr 5
                    val secondValue = try {
                        var method = cache[-321346584]
                        if (method == null) {
                            // This fallback only runs if the cache entry is missing, and it
                            // derives the resolveClass arguments from different platform values.
                            val cipherClass = ReflectionCache.resolveClass(
                                (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                                (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 20,
                                890 - TextUtils.lastIndexOf("", '0', 0)
                            ) as Class<*>
                            val names = arrayOfNulls<Any>(1)
                            buildName(0, 0, 0, names)
                            method = cipherClass.getMethod(
                                names[0] as String,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            cache.put(-321346584, method)
                        }
                        (method as Method).invoke(null, secondLeft.code, secondMixed, secondShifted, secondMixKey.code) as Char
                    } catch (error: Throwable) {
                        throw error.cause ?: error
                    }
                    block[0] = secondValue
                    sum -= 40503
                    round++
                    loopSeed = (loopState + 105) % 128
                }

                // The finished pair is written to the positions this block was read from.
                val index = state.index
                output[index] = block[0]
                output[index + 1] = block[1]
                // Advances the cipher state to the next block
                try {
                    val cache = ReflectionCache.cache
                    // The advance step has its own cache key, separate from the one used by the
                    // round function.
                    var method = cache[912861952]
                    if (method == null) {
                        val advanceClass = ReflectionCache.resolveClass(
                            (Color.argb(0, 0, 0, 0) + 20472).toChar(),
                            (Process.myPid() shr 22) + 18,
                            Color.green(0) + 597
                        ) as Class<*>
                        val names = arrayOfNulls<Any>(1)
                        buildName(0, 0, 1, names)
                        // The advance method takes two Object parameters and is passed the same
                        // state object for both.
                        method = advanceClass.getMethod(names[0] as String, Any::class.java, Any::class.java)
                        cache.put(912861952, method)
                    }
                    (method as Method).invoke(null, state, state)
                } catch (error: Throwable) {
                    throw error.cause ?: error
                }
            }
            // length must not exceed the input length, otherwise the String constructor throws.
            result[0] = String(output, 0, length)
        }

        // Builds a method name from the name table.
        private fun buildName(seed: Byte, lengthOffset: Short, start: Short, result: Array<Any?>) {
            val source = nameBytes
            // With seed 0 the offset is 4, and value is 115 minus 3 times start. The calls shown
            // pass start as 0 or 1, giving 115 or 112.
            var offset = seed * 3 + 4
            var value = 115 - start * 3
            val scaled = lengthOffset * 3
            // When lengthOffset is 0, the array holds one byte and last is 0, so the loop returns
            // after its first write without reading the table.
            val bytes = ByteArray(1 - scaled)
            val last = 0 - scaled
            var position = -1
            if (source == null) {
                var next = offset
                next++
                position = -1
                value = offset + value
                offset = next
            }
            while (true) {
                position++
                bytes[position] = value.toByte()
                if (position == last) {
                    // This constructor sets each char to the byte's value with a high byte of 0,
                    // so every byte maps to a char from 0 to 255.
                    result[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                // Each later byte is the previous value plus the next table entry. Names longer
                // than one byte need a non-null table.
                val current = source!![offset]
                offset++
                value = current + value
            }
        }

        @JvmStatic
        fun initNames() {
            nameBytes = byteArrayOf()
            nameSeed = 228
        }
    }
}
