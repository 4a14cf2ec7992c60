/*
 * Models a Gson-mapped record holding one version string, with hand-written hashing, equality and
 * text form. hashCode and equals work only from version, while also stepping companion counters
 * kept modulo 128. toString builds its label text at run time: decodeString turns an encoded
 * literal and an integer key into a String through two static helpers found by reflection and
 * cached in ReflectionCache.methodCache, and decodeName supplies those helpers' names from
 * encodedBytes. The companion init must have run first, since decodeString reads the Long key it
 * sets.
 */
package com.selbevia.origo.provisioning.data.request

import android.graphics.Color
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.assaabloy.lorvotor.api.ble.reflect.StringAppender
import com.runtime.strings.CharDecoder
import com.runtime.strings.reflect.ReflectionCache
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Method

data class SeosTsm(@SerializedName("version") var version: String) {

    /**
     * The returned value is version.hashCode(), so instances equal under equals share a hash; the
     * counter updates do not change it.
     */
    override fun hashCode(): Int {
        stateSeed = (stateToken + 29) % 128
        val hash = version.hashCode()
        val next = stateSeed + 37
        stateToken = next % 128
        if (next % 2 != 0) {
            29 / 0
        }
        return hash
    }

    /**
     * Equality rests on version alone: the same reference, or another SeosTsm whose version is
     * String-equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            stateSeed = (stateToken + 41) % 128
            return true
        } else {
            if (other !is SeosTsm) {
                return false
            } else {
                if (this.version == other.version) {
                    return true
                } else {
                    val next = stateSeed + 103
                    stateToken = next % 128
                    if (next % 2 != 0) {
                        70 / 0
                    }
                    return false
                }

            }
        }
    }

    override fun toString(): String {
        val version = this.version
        val builder = StringBuilder(33)
        // The key comes from a platform call with fixed arguments, so it is the same on every
        // call; decodeString writes its text into slot 0 of the one-element array.
        val prefixKey = View.combineMeasuredStates(0, 0)
        val prefixOut = arrayOfNulls<Any>(1)
        decodeString("", prefixKey, prefixOut)
        // The decoded prefix is interned so repeated calls share one String for it, and the
        // version follows it.
        val withVersion = builder.append((prefixOut[0] as String).intern()).append(version)
        val suffixKey = -1 - MotionEvent.axisFromString("")
        val suffixOut = arrayOfNulls<Any>(1)
        decodeString("", suffixKey, suffixOut)
        // The suffix is decoded the same way and handed with the builder to
        // StringAppender.appendInterned, whose String is returned.
        return StringAppender.appendInterned(suffixOut[0] as String, withVersion).also {
            stateSeed = (stateToken + 39) % 128
        }
    }
    companion object {
        /**
         * These four counters are static, shared by every instance and advanced modulo 128; none
         * of this class's return values reads them.
         */
        private var stateA: Int = 0

        private var stateB: Int = 1

        private var stateToken: Int = 0

        private var stateSeed: Int = 1

        /**
         * Set once in init; decodeString XORs it with a fixed constant for CharDecoder.decode and
         * also passes it to each per-char helper call.
         */
        private var obfuscationKey: Long = 0L

        private var encodedBytes: ByteArray? = null

        private var keyOffset: Int = 48

        /**
         * Runs once on class load, so the table and key are set before toString can reach
         * decodeString.
         */
        init {
            initEncodedBytes()


            obfuscationKey = -7944427243047463133L


        }

        @JvmStatic
        fun initEncodedBytes() {
            encodedBytes = byteArrayOf()
            keyOffset = 48
        }

        // Decodes an encoded string literal into out[0], resolving the helper methods reflectively.
        private fun decodeString(encoded: String, key: Int, out: Array<Any?>) {
            stateA = (stateB + 115) % 128
            val chars = encoded.toCharArray()
            val decoder = CharDecoder()
            // The decoded array's first four chars act as a mixing prefix and are dropped at the
            // end.
            val decoded = CharDecoder.decode(obfuscationKey xor 0xf794b2dfeae2ef87uL.toLong(), chars, key)
            decoder.position = 4
            // position is not advanced here; the loop ends only once the second helper, which
            // receives the decoder, has moved it to the end.
            while (true) {
                val position = decoder.position
                if (position >= decoded.size) {
                    break
                }
                stateB = (stateA + 103) % 128
                val offset = position - 4
                decoder.offset = offset
                // Each char from index 4 on is XORed with a prefix char chosen by position % 4;
                // for example, position 6 uses slot 2.
                val mixed = (decoded[position].code xor decoded[position % 4].code).toLong()
                val cache = ReflectionCache.methodCache
                val decodedChar = try {
                    val args = arrayOf<Any?>(mixed, offset.toLong(), obfuscationKey)
                    // The Method is resolved only on a cache miss and then stored under this
                    // integer key, so later calls skip the reflective lookup.
                    var method = cache[-420489294]
                    if (method == null) {
                        val cls = ReflectionCache.resolveClass(
                            (Color.green(0) + 28762).toChar(),
                            24 - KeyEvent.keyCodeFromString(""),
                            268 - TextUtils.lastIndexOf("", '0')
                        ) as Class<*>
                        val first: Byte = 0
                        val second = (first + 1).toByte()
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeName(first.toInt(), second, (second - 1).toShort(), nameOut)
                        val longType = Long::class.javaPrimitiveType
                        method = cls.getMethod(nameOut[0] as String, longType, longType, longType)
                        cache[-420489294] = method
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Reflection wraps the helper's failures; rethrowing the cause surfaces the
                    // helper's own exception, or the original when there is no cause.
                    throw e.cause ?: e
                }
                decoded[position] = decodedChar
                try {
                    val args = arrayOf<Any?>(decoder, decoder)
                    var method = cache[-1205371658]
                    if (method == null) {
                        val cls = ReflectionCache.resolveClass(
                            ((ViewConfiguration.getJumpTapTimeout() shr 16) + 20472).toChar(),
                            18 - (android.os.Process.myTid() shr 22),
                            (ViewConfiguration.getScrollBarSize() shr 8) + 597
                        ) as Class<*>
                        val first: Byte = 0
                        val second = first
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeName(first.toInt(), second, second.toShort(), nameOut)
                        method = cls.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                        cache[-1205371658] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Skipping the prefix makes the output length decoded.size - 4.
            out[0] = String(decoded, 4, decoded.size - 4)
        }

        // Builds a method name from the encoded byte table into out[0].
        private fun decodeName(count: Int, base: Byte, start: Short, out: Array<Any?>) {
            // Both callers pass count 0, so length is 1: one byte is written and the method
            // returns before reading any table entry.
            var index = start * 2 + 4
            val length = count * 2 + 1
            val bytes = encodedBytes
            var value = base + 102
            val result = ByteArray(length)
            var written = 0
            if (bytes == null) {
                value = index + length
                index++
            }
            while (true) {
                val next = written + 1
                result[written] = value.toByte()
                if (next == length) {
                    // Each byte becomes one char with a zero high byte.
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                // Each further byte is the previous value plus the next table entry, truncated to
                // a byte when written.
                value += bytes!![index]
                index++
                written = next
            }
        }

    }
}
