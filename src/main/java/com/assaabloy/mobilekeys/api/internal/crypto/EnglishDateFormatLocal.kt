/*
 * Gives each thread its own SimpleDateFormat in Locale.ENGLISH, whose pattern text is not stored
 * as a literal but produced at run time. ThreadLocal calls initialValue the first time a thread
 * reads the value; initialValue delegates to createFormat, which derives a key byte and a length
 * from framework calls and passes them to decodeString. decodeString resolves its helper methods
 * through ReflectionCache and keeps each Method in the shared methodCache under a fixed integer
 * key, so later calls skip the lookup. decodeBytes supplies the names of two of those helpers. The
 * companion fields are shared by every instance and every thread.
 */
package com.assaabloy.mobilekeys.api.internal.crypto

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.mobilekeys.api.analytics.device.IntMath
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.crypto.state.CipherState
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Date formatter using the English locale.
 * Each thread gets its own date format object, thus avoiding issues in concurrent threads.
 */
class EnglishDateFormatLocal : ThreadLocal<SimpleDateFormat>() {
    /**
     * dataBytes and seedByte feed decodeBytes, and keys and mask feed decodeString. Of the Int
     * counters, stateA, formatIndex and threadIndex are rewritten modulo 128 as formats are
     * created. stateB is only ever set to 1.
     */
    companion object {
        private var dataBytes: ByteArray? = null
        private var seedByte: Int = 0
        private var stateA: Int = 0
        private var stateB: Int = 1
        private var formatIndex: Int = 0
        private var threadIndex: Int = 1
        private var keys: CharArray = charArrayOf()
        private var mask: Char = '\u52e4'

        /**
         * Runs once, when the companion is first used. initStatics sets dataBytes to an empty
         * array and seedByte to 5; the remaining fields are then reset to their declared starting
         * values.
         */
        init {
            initStatics()
            stateA = 0
            stateB = 1
            formatIndex = 0
            threadIndex = 1
            keys = charArrayOf()
            mask = '\u52e4'
        }

        private fun createFormat(): SimpleDateFormat {
            // Color.green(0) extracts bits 8 to 15 of 0, which is 0, so the key byte is 57.
            val key = (Color.green(0) + 57).toByte()
            // The scroll delay shifted right by 16 is 0 for any delay below 65536, which gives a
            // length of 23.
            val length = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 23
            val string: String = decodeString(
                key,
                "",
                length
            ).intern()
            // Locale.ENGLISH makes month and day names come out in English whatever the device
            // locale is.
            val format: SimpleDateFormat = SimpleDateFormat(
                string,
                Locale.ENGLISH
            )
            // threadIndex stays odd. It starts at 1 and then becomes 91, 53, 15 and so on, because
            // initialValue sets it to an even formatIndex plus 47, modulo 128. The counter is
            // therefore even (for example 1 + 43 = 44), so the format is returned.
            val counter = threadIndex + 43
            formatIndex = counter % 128
            if (counter % 2 != 0) {
                throw NullPointerException()
            }
            return format
        }

        // Builds a method name from the data bytes; each byte is taken as a Latin-1 character
        private fun decodeBytes(lengthSeed: Byte, offsetSeed: Int, valueSeed: Byte): String {
            // size is 1 - 4 * lengthSeed. With seedByte at 5, callers pass a lengthSeed of 0, so
            // the result is one byte holding only the starting value, and dataBytes is never
            // indexed.
            var offset: Int = offsetSeed * 2 + 4
            var value: Int = 122 - valueSeed * 57
            val data: ByteArray? = dataBytes
            val size: Int = 1 - lengthSeed * 4
            val result = ByteArray(size)
            var position: Int
            // When dataBytes is null, the offset and starting value are adjusted first. data is
            // read only for results longer than one byte.
            if (data == null) {
                offset++
                value = size + value
                position = 0
            } else {
                position = 0
            }
            // Each pass stores the running value and then adds the next data byte as a signed
            // delta, so each later character is the previous one plus that byte.
            while (true) {
                val next = position + 1
                result[position] = value.toByte()
                if (next == size) {
                    return String(result, Charsets.ISO_8859_1)
                }
                val delta: Byte = data!![offset]
                offset++
                value += delta
                position = next
            }
        }

        // Decodes the key table and mask through reflected helpers, then reverses the pairwise substitution
        private fun decodeString(
            key: Byte,
            encoded: String,
            length: Int
        ): String {
            // The reflected helpers receive state, and the code afterwards reads its index,
            // character and row/column fields.
            val input: CharArray = encoded.toCharArray()
            val state = CipherState()
            val source: CharArray = keys
            val table = CharArray(source.size)
            // Maps every char of keys through the single-Int helper, so table has exactly as many
            // entries as keys.
            for (index in source.indices) {
                table[index] = try {
                    // Key 162923692 is also used by the mask lookup below, so whichever of the two
                    // runs first fills the cache entry for both.
                    val cache = ReflectionCache.methodCache
                    var method = cache[162923692]
                    if (method == null) {
                        val classSeed = (TextUtils.indexOf("", "") + 58211).toChar()
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        // elapsedRealtimeNanos is positive after boot, so the sign term is 1 and
                        // the second argument is 840. That matches the 840 the mask lookup derives
                        // from getScrollDefaultDelay.
                        method = (ReflectionCache.loadClass(
                            classSeed,
                            841 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1),
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 16
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        cache[162923692] = method
                    }
                    (method as Method).invoke(null, source[index].code) as Char
                } catch (t: Throwable) {
                    // Method.invoke wraps a helper's exception in InvocationTargetException;
                    // rethrowing its cause surfaces the helper's own error.
                    throw t.cause ?: t
                }
            }
            // maskValue serves as the row width: every table index below is row * maskValue +
            // column.
            val maskValue: Char = try {
                val cache = ReflectionCache.methodCache
                var method = cache[162923692]
                if (method == null) {
                    method = (ReflectionCache.loadClass(
                        ((ViewConfiguration.getWindowTouchSlop() shr 8) + 58211).toChar(),
                        (ViewConfiguration.getScrollDefaultDelay() shr 16) + 840,
                        KeyEvent.getDeadChar(0, 0) + 16
                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                    cache[162923692] = method
                }
                (method as Method).invoke(null, mask.code) as Char
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            val output = CharArray(length)
            val pairLength: Int
            if (length % 2 != 0) {
                val counter = stateB + 23
                stateA = counter % 128
                // stateB is 1 in this class, so the counter is 24 and the else branch runs. For
                // length 23, pairLength is 22 and output[22] is input[22] minus key.
                if (counter % 2 != 0) {
                    pairLength = length + 66
                    output[pairLength] = (input[pairLength].code + key).toChar()
                } else {
                    pairLength = length - 1
                    output[pairLength] = (input[pairLength].code - key).toChar()
                }
            } else {
                pairLength = length
            }
            // Only the first pairLength characters are processed two at a time; a lone trailing
            // character was handled above.
            if (pairLength > 1) {
                state.index = 0
                while (true) {
                    val position = state.index
                    if (position >= pairLength) {
                        break
                    }
                    // stateB + 89 is 90, which is even, so secondChar is the following character
                    // input[position + 1].
                    val counter = stateB + 89
                    stateA = counter % 128
                    state.firstChar = input[position]
                    state.secondChar = if (counter % 2 != 0) input[position] else input[position + 1]
                    // A pair of identical characters is never looked up; each character is just
                    // lowered by key.
                    if (state.firstChar == state.secondChar) {
                        output[position] = (state.firstChar.code - key).toChar()
                        output[position + 1] = (state.secondChar.code - key).toChar()
                    } else {
                        // The first helper's result is compared with state.secondColumn to pick
                        // one of three ways of reading the output pair from table.
                        val cache = ReflectionCache.methodCache
                        val firstResult: Int = try {
                            var method = cache[1649662992]
                            if (method == null) {
                                val helperClass = ReflectionCache.loadClass(
                                    (-16777216 - Color.rgb(0, 0, 0)).toChar(),
                                    ExpandableListView.getPackedPositionType(0L) + 1286,
                                    27 - Gravity.getAbsoluteGravity(0, 0)
                                ) as Class<*>
                                // With seedByte at 5, nameSeed is 0, so decodeBytes yields a
                                // one-byte method name.
                                val nameSeed = (seedByte - 5).toByte()
                                val name = decodeBytes(nameSeed, nameSeed.toInt(), nameSeed)
                                val objectType = Any::class.java
                                val intType = Int::class.javaPrimitiveType
                                method = helperClass.getMethod(
                                    name,
                                    objectType, objectType, intType, objectType, objectType, intType,
                                    objectType, objectType, intType, objectType, objectType, intType,
                                    objectType
                                )
                                cache[1649662992] = method
                            }
                            (method as Method).invoke(
                                null,
                                state, state, maskValue.code, state, state, maskValue.code,
                                state, state, maskValue.code, state, state, maskValue.code,
                                state
                            ) as Int
                        } catch (t: Throwable) {
                            throw t.cause ?: t
                        }
                        val secondColumn = state.secondColumn
                        // In the first case, the second helper gives the first output's table
                        // index. The second output uses secondRow * maskValue + secondColumn.
                        if (firstResult == secondColumn) {
                            val secondResult: Int = try {
                                var method = cache[2123651890]
                                if (method == null) {
                                    val classSeed = KeyEvent.normalizeMetaState(0).toChar()
                                    val classOffset = ((Process.getThreadPriority(0) + 20) shr 6) + 1006
                                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                                    val helperClass = ReflectionCache.loadClass(
                                        classSeed,
                                        classOffset,
                                        (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 14
                                    ) as Class<*>
                                    val nameSeed = (seedByte - 5).toByte()
                                    // The third argument is one higher than for the first helper,
                                    // so the starting value, and with it the one-byte name,
                                    // differs.
                                    val name = decodeBytes(nameSeed, nameSeed.toInt(), (nameSeed + 1).toByte())
                                    val objectType = Any::class.java
                                    val intType = Int::class.javaPrimitiveType
                                    method = helperClass.getMethod(
                                        name,
                                        objectType, objectType, intType, intType, objectType, objectType,
                                        intType, intType, objectType, intType, objectType
                                    )
                                    cache[2123651890] = method
                                }
                                (method as Method).invoke(
                                    null,
                                    state, state, maskValue.code, maskValue.code, state, state,
                                    maskValue.code, maskValue.code, state, maskValue.code, state
                                ) as Int
                            } catch (t: Throwable) {
                                throw t.cause ?: t
                            }
                            val nextIndex = state.secondRow * maskValue.code + state.secondColumn
                            val target = state.index
                            output[target] = table[secondResult]
                            output[target + 1] = table[nextIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // In the same-row case, each column is replaced by
                            // IntMath.wrap(column, maskValue, 1, maskValue) and written back to
                            // state before table is indexed in that row.
                            if (firstRow == secondRow) {
                                val firstColumn = IntMath.wrap(state.firstColumn, maskValue.code, 1, maskValue.code)
                                state.firstColumn = firstColumn
                                val newSecondColumn = IntMath.wrap(secondColumn, maskValue.code, 1, maskValue.code)
                                state.secondColumn = newSecondColumn
                                val target = state.index
                                output[target] = table[firstRow * maskValue.code + firstColumn]
                                output[target + 1] = table[secondRow * maskValue.code + newSecondColumn]
                                stateA = (stateB + 63) % 128
                            } else {
                                val nextIndex = secondRow * maskValue.code + state.firstColumn
                                val target = state.index
                                output[target] = table[firstRow * maskValue.code + secondColumn]
                                output[target + 1] = table[nextIndex]
                            }
                        }
                    }
                    // Advances one pair. Because pairLength is even here, position + 1 stays below
                    // pairLength.
                    state.index += 2
                    stateA = (stateB + 21) % 128
                }
            }
            // As a last step, every output char, including the lone trailing one, is XORed with
            // 0x359a.
            for (index in 0 until length) {
                output[index] = (output[index].code xor 0x359a).toChar()
            }
            return String(output)
        }

        @JvmStatic
        fun initStatics() {
            dataBytes = ByteArray(0)
            seedByte = 5
        }
    }

    public override fun initialValue(): SimpleDateFormat? {
        // This value is overwritten by createFormat before it is read again.
        formatIndex = (threadIndex + 51) % 128
        val createFormat: SimpleDateFormat = createFormat()
        // Derived from the formatIndex that createFormat just set; for example, 44 + 47 = 91.
        threadIndex = (formatIndex + 47) % 128
        return createFormat
    }
}
