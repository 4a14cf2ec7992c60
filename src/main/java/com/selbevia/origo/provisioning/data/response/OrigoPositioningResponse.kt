/*
 * Holds a Gson-mapped, Serializable positioning reply with six mutable fields, and gives it value
 * equality and a hash over all of them. toString joins a label and a value for each field, in
 * declaration order, into one shared builder. None of those labels are literals: each is rebuilt
 * at runtime by decodeChars or decodeSequence. Both decoders get helper Methods through
 * ReflectionCache.methodCache. Each Method is resolved once by loading a class and naming the
 * method with decodeMethodName, then reused by later calls.
 */
package com.selbevia.origo.provisioning.data.response

import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.assaabloy.lorvotor.api.ble.reflect.StringAppender
import com.google.gson.annotations.SerializedName
import com.guard.runtime.DecodeState
import com.guard.runtime.DecodeState3
import com.guard.runtime.reflect.ReflectionCache
import com.selbevia.origo.api.logger.AppLogger
import java.io.Serializable
import java.lang.reflect.Method

/**
 * Every property is a var, so equals and hashCode read current values; changing a field of an
 * instance already used as a set element or map key changes its hash.
 */
data class OrigoPositioningResponse(
        @field:SerializedName("siteIds")
        var siteIds: Set<String>,
        @field:SerializedName("type")
        var type: String,
        @field:SerializedName("deviceTrackingId")
        var deviceTrackingId: String,
        @field:SerializedName("apiKey")
        var apiKey: String,
        @field:SerializedName("provisioningId")
        var provisioningId: String,
        @field:SerializedName("synchronization")
        var synchronization: OrigoProvisioningSynchronization
) : Serializable {

    /**
     * Checks identity, then type, then each field in declaration order, returning false at the
     * first mismatch; siteIds uses Set equality, so the order in which ids were added does not
     * matter.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is OrigoPositioningResponse) {
            return false
        }

        if (siteIds != other.siteIds) {
            return false
        }

        if (type != other.type) {
            return false
        }

        if (deviceTrackingId != other.deviceTrackingId) {
            return false
        }

        if (apiKey != other.apiKey) {
            return false
        }

        if (provisioningId != other.provisioningId) {
            return false
        }

        if (synchronization != other.synchronization) {
            return false
        }

        return true
    }

    /**
     * Folds the same six fields that equals compares with the usual multiply-by-31 step, so equal
     * objects get equal hashes; with two fields this is 31 * siteIds.hashCode() + type.hashCode(),
     * and Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = siteIds.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + deviceTrackingId.hashCode()
        result = 31 * result + apiKey.hashCode()
        result = 31 * result + provisioningId.hashCode()
        result = 31 * result + synchronization.hashCode()
        return result
    }

    override fun toString(): String {
        // 200 is only the starting capacity; the builder grows past it when the fields are long.
        val builder = StringBuilder(200)

        val scrollFriction = ViewConfiguration.getScrollFriction()
        // The seed is the sign of the friction minus one, so a positive friction gives char 0, and
        // a zero friction gives -1, which becomes char 0xFFFF.
        val siteIdsSeed = ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 1).toChar()
        val siteIdsOffset = View.resolveSizeAndState(0, 0, 0) - 1428128341
        // Each label goes in before its value, so the text keeps field order: siteIds, type,
        // deviceTrackingId, apiKey, provisioningId, synchronization.
        builder.append(decodeChars(siteIdsSeed, "", "", siteIdsOffset, "").intern())
        builder.append(siteIds)

        val typeFriction = ViewConfiguration.getScrollFriction()
        val typeSeed = (1 - (if (typeFriction > 0.0f) 1 else if (typeFriction == 0.0f) 0 else -1)).toChar()
        val typeOffset = Gravity.getAbsoluteGravity(0, 0) + 1459525993
        // AppLogger.appendValue is handed the shared builder, so whatever it writes sits between
        // the siteIds text and the deviceTrackingId label.
        AppLogger.appendValue(decodeChars(typeSeed, "", "", typeOffset, ""), type, builder)

        // Seed and offset come from TextUtils searches on empty strings, and the seed is cut to 16
        // bits by toChar.
        val trackingSeed = (20748 - TextUtils.indexOf("", "", 0, 0)).toChar()
        val trackingOffset = 1592964726 - TextUtils.lastIndexOf("", '0')
        builder.append(decodeChars(trackingSeed, "", "", trackingOffset, "").intern())
        builder.append(deviceTrackingId)

        // decodeSequence takes an Int seed, not a Char, and stores it as the state key before
        // decoding.
        val apiKeySeed = (ViewConfiguration.getJumpTapTimeout() shr 16) + 64187
        builder.append(decodeSequence("", apiKeySeed).intern())
        builder.append(apiKey)

        val provisioningSeed = ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 14115).toChar()
        val provisioningOffset = -495775715 - (ViewConfiguration.getWindowTouchSlop() shr 8)
        AppLogger.appendValue(decodeChars(provisioningSeed, "", "", provisioningOffset, ""), provisioningId, builder)

        val synchronizationSeed = 63277 - View.resolveSizeAndState(0, 0, 0)
        // append returns the same builder, so synchronizationBuilder is builder itself, now
        // holding every label and value.
        val synchronizationBuilder = builder.append(decodeSequence("", synchronizationSeed).intern()).append(synchronization)

        val closingSeed = ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 51921).toChar()
        val closingOffset = (Process.myPid() shr 22) + 2123769303
        // The closing label and the filled builder go to StringAppender.appendAndBuild, whose
        // result is what toString returns.
        return StringAppender.appendAndBuild(decodeChars(closingSeed, "", "", closingOffset, ""), synchronizationBuilder)
    }

    companion object {
        /**
         * In decodeChars each of these keys is XORed with MIX_MASK before use, and the three
         * masked values are folded into every output char.
         */
        private const val MIX_KEY_LONG = 5103744742923723943L
        private const val MIX_KEY_INT = -1975753561
        private const val MIX_KEY_CHAR = '\u5e9a'
        private const val MIX_MASK = 0x46d424cd8a3c64a7L
        private const val SEQUENCE_KEY = -5279773162429853024L
        // Same bits as the unsigned 0x86e85c4825311693
        private const val SEQUENCE_MASK = -0x7917a3b7dacee96dL

        /**
         * decodeMethodName reads this table only after writing its first byte; with a zero first
         * argument it returns before that read.
         */
        private val NAME_TABLE = byteArrayOf()

        // Rebuilds an obfuscated label, stepping the cipher through reflectively loaded helpers.
        private fun decodeChars(seed: Char, keyText: String, dataText: String, offset: Int, tableText: String): String {
            // Works on copies of the key and table chars, so the changes below stay local to one
            // call.
            val table = tableText.toCharArray()
            val data = dataText.toCharArray()
            val keys = keyText.toCharArray()
            val state = DecodeState()
            val keyCopy = CharArray(keys.size)
            val tableCopy = CharArray(table.size)
            System.arraycopy(keys, 0, keyCopy, 0, keys.size)
            System.arraycopy(table, 0, tableCopy, 0, table.size)
            // Needs at least one key char and three table chars, because slot 0 of the key and
            // slot 2 of the table are changed before the loop.
            keyCopy[0] = (keyCopy[0].code xor seed.code).toChar()
            tableCopy[2] = (tableCopy[2].code + offset).toChar()
            val result = CharArray(data.size)
            state.index = 0
            // state.index is the loop counter and is also passed to the helpers, so they can see
            // which char is being decoded; this method moves it forward only at the end of each
            // pass.
            while (state.index < data.size) {
                val cache = ReflectionCache.methodCache
                val first: Int
                val second: Int
                try {
                    // Resolved lazily: on a cache miss the class is loaded, the method is looked
                    // up and stored, so later chars and calls skip the lookup.
                    var firstMethod = cache[1806788632]
                    if (firstMethod == null) {
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val type = ReflectionCache.loadClass(
                                ((if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 45210).toChar(),
                                20 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1),
                                950 - View.resolveSize(0, 0)
                        ) as Class<*>
                        firstMethod = type.getMethod(decodeMethodName(0, 0, 0x36), Any::class.java)
                        cache[1806788632] = firstMethod
                    }
                    // first and second come from the helpers, reading state, and are then used as
                    // indexes into tableCopy and keyCopy, so they must fall inside those arrays.
                    first = (firstMethod as Method).invoke(null, state) as Int
                    var secondMethod = cache[-1979006468]
                    if (secondMethod == null) {
                        val type = ReflectionCache.loadClass(
                                (19914 - ((Process.getThreadPriority(0) + 20) shr 6)).toChar(),
                                18 - TextUtils.lastIndexOf("", '0'),
                                484 - TextUtils.indexOf("", '0')
                        ) as Class<*>
                        secondMethod = type.getMethod(decodeMethodName(0, 0, 0x38), Any::class.java)
                        cache[-1979006468] = secondMethod
                    }
                    second = (secondMethod as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    // Reflection wraps the helper's exception; rethrowing the cause, when there is
                    // one, surfaces the original error.
                    throw e.cause ?: e
                }

                // The key slot cycles through index mod 4, so once four or more data chars are
                // decoded the key must have at least four chars.
                val mixed = keyCopy[state.index % 4].code * 32718
                val tableChar = tableCopy[first]
                try {
                    var mixMethod = cache[-401999538]
                    if (mixMethod == null) {
                        val type = ReflectionCache.loadClass(
                                TextUtils.getCapsMode("", 0, 0).toChar(),
                                19 - TextUtils.indexOf("", '0'),
                                TextUtils.lastIndexOf("", '0') + 1107
                        ) as Class<*>
                        mixMethod = type.getMethod(
                                decodeMethodName(0, 0, 0x39),
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                        )
                        cache[-401999538] = mixMethod
                    }
                    (mixMethod as Method).invoke(null, state, mixed, tableChar.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                // Unlike the line above, this one indexes the key by second instead of index mod
                // 4, but still takes the table char at first.
                val swapped = keyCopy[second].code * 32718
                val swappedChar = tableCopy[first]
                val replacement = try {
                    var swapMethod = cache[-1030087540]
                    if (swapMethod == null) {
                        val type = ReflectionCache.loadClass(
                                (-1 - TextUtils.lastIndexOf("", '0')).toChar(),
                                KeyEvent.normalizeMetaState(0) + 19,
                                671 - TextUtils.indexOf("", '0', 0)
                        ) as Class<*>
                        swapMethod = type.getMethod(
                                decodeMethodName(0, 0, 0),
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                        )
                        cache[-1030087540] = swapMethod
                    }
                    (swapMethod as Method).invoke(null, swapped, swappedChar.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                // The table and key slots at second are overwritten here, so the next pass reads
                // the updated values; reordering these writes changes later output.
                tableCopy[second] = replacement
                val current = state.currentChar
                keyCopy[second] = current
                val position = state.index
                // Each output char is the state char XOR the data char XOR the combined constants,
                // and only the low 16 bits survive the final toInt().toChar().
                result[position] = ((current.code xor data[position].code).toLong()
                        xor (MIX_KEY_LONG xor MIX_MASK)
                        xor (MIX_KEY_INT.toLong() xor MIX_MASK).toInt().toLong()
                        xor (MIX_KEY_CHAR.code.toLong() xor MIX_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                state.index = position + 1
            }
            // Gives one char per input data char, so an empty dataText gives an empty string.
            return String(result)
        }

        // Rebuilds an obfuscated label from a per-character long sequence.
        private fun decodeSequence(text: String, seed: Int): String {
            // Decodes in two passes: the first turns each char into a long, the second narrows
            // those longs back to chars.
            val chars = text.toCharArray()
            val state = DecodeState3()
            state.key = seed
            val values = LongArray(chars.size)
            state.index = 0
            // This loop never increments state.index itself; it ends only because the advance
            // helper moves the index forward.
            while (state.index < chars.size) {
                val position = state.index
                val current = chars[position]
                val cache = ReflectionCache.methodCache
                val decoded = try {
                    var decodeMethod = cache[337702989]
                    if (decodeMethod == null) {
                        val type = ReflectionCache.loadClass(
                                (View.MeasureSpec.getSize(0) + 57487).toChar(),
                                TextUtils.getCapsMode("", 0, 0) + 19,
                                560 - Gravity.getAbsoluteGravity(0, 0)
                        ) as Class<*>
                        decodeMethod = type.getMethod(
                                decodeMethodName(0, 0, 2),
                                Int::class.javaPrimitiveType,
                                Any::class.java,
                                Any::class.java
                        )
                        cache[337702989] = decodeMethod
                    }
                    (decodeMethod as Method).invoke(null, current.code, state, state) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // SEQUENCE_KEY is XORed with SEQUENCE_MASK, and that combined value is XORed into
                // each long.
                values[position] = decoded xor (SEQUENCE_KEY xor SEQUENCE_MASK)
                try {
                    var advanceMethod = cache[-44127363]
                    if (advanceMethod == null) {
                        val type = ReflectionCache.loadClass(
                                ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 10981).toChar(),
                                (ViewConfiguration.getTapTimeout() shr 16) + 19,
                                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 653
                        ) as Class<*>
                        advanceMethod = type.getMethod(decodeMethodName(0, 0, 1), Any::class.java, Any::class.java)
                        cache[-44127363] = advanceMethod
                    }
                    (advanceMethod as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // The second pass starts again at index 0 and relies on the same advance helper to
            // step through the stored values.
            val result = CharArray(chars.size)
            state.index = 0
            while (state.index < chars.size) {
                val position = state.index
                // Keeps only the low 16 bits of each long as the output char.
                result[position] = values[position].toInt().toChar()
                try {
                    val cache = ReflectionCache.methodCache
                    var advanceMethod = cache[-44127363]
                    if (advanceMethod == null) {
                        // Shares cache key -44127363 with the first pass, so whichever lookup runs
                        // first stores the Method and the other reuses it.
                        val type = ReflectionCache.loadClass(
                                (10981 - KeyEvent.keyCodeFromString("")).toChar(),
                                19 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                                652 - KeyEvent.getModifierMetaStateMask().toByte()
                        ) as Class<*>
                        advanceMethod = type.getMethod(decodeMethodName(0, 0, 1), Any::class.java, Any::class.java)
                        cache[-44127363] = advanceMethod
                    }
                    (advanceMethod as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            return String(result)
        }

        // Builds the name of a reflectively resolved helper method.
        private fun decodeMethodName(first: Byte, second: Byte, third: Byte): String {
            // With first and second both zero, width and last are 0, the buffer holds one byte,
            // and the loop returns right after storing 122 - third.
            var value = 122 - third
            val table = NAME_TABLE
            val width = first * 4
            var tableIndex = 3 - second * 4
            // The buffer length is 1 - first * 4, so a zero first argument gives a one-byte
            // buffer.
            val buffer = ByteArray(1 - width)
            val last = 0 - width
            var position = -1
            while (true) {
                tableIndex++
                position++
                buffer[position] = value.toByte()
                // Returns once position reaches last, which is before the table is read for that
                // step.
                if (position == last) {
                    // Each byte becomes one char with a zero high byte
                    return String(CharArray(buffer.size) { (buffer[it].toInt() and 0xff).toChar() })
                }
                // Each later byte is the previous byte plus the next table entry, read from slot 4
                // onward when second is zero.
                value += table[tableIndex]
            }
        }
    }
}
