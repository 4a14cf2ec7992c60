/*
 * Gives each thread its own SimpleDateFormat in Locale.ENGLISH and builds the pattern at run time.
 * initialValue calls createFormat, which derives a length of 18, a starting offset and a seed char
 * from framework calls and passes them to decodeString. decodeString moves a CharCursor over that
 * range. For each position it sends a char of keys through two reflected helpers, the second also
 * given mask, the index and seed, and stores the Long result; a second pass narrows those results
 * to chars. The helper Methods are named by decodeBytes and kept in ReflectionCache.methodCache
 * under fixed keys.
 */
package com.assaabloy.mobilekeys.api.internal.crypto

import android.graphics.Color
import android.graphics.PointF
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.crypto.state.CharCursor
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Date formatter using the English locale; each thread gets its own instance.
 */
class PatternDateFormatLocal : ThreadLocal<SimpleDateFormat>() {
    /**
     * Shared by every instance and thread. mask is the Long passed to the combining helper. stateA
     * and threadIndex are never reassigned after init, which fixes the counter checks below.
     */
    companion object {
        private var dataBytes: ByteArray? = null
        private var seedByte: Int = 0
        private var stateA: Int = 0
        private var stateB: Int = 1
        private var formatIndex: Int = 0
        private var threadIndex: Int = 1
        private var keys: CharArray = charArrayOf()
        private var mask: Long = 0
        init {
            // initStatics sets dataBytes and seedByte; the remaining fields are then reset to
            // their declared starting values.
            initStatics()
            stateA = 0
            stateB = 1
            formatIndex = 0
            threadIndex = 1
            keys = charArrayOf()
            mask = -7217794555891967326L
        }

        private fun createFormat(): SimpleDateFormat {
            // TextUtils.indexOf with an empty needle returns the start index 0, so length is 18.
            // Color.red(0) is 0, so decoding starts at keys[0]. Gravity 0 stays 0, so seed has
            // char code 0.
            val length = TextUtils.indexOf("", "", 0) + 18
            val offset = Color.red(0)
            val seed = Gravity.getAbsoluteGravity(0, 0).toChar()
            val string: String = decodeString(
                length,
                offset,
                seed
            ).intern()
            val format: SimpleDateFormat = SimpleDateFormat(
                string,
                Locale.ENGLISH
            )
            // threadIndex stays 1 here, so the counter is 12, which is even, and the format is
            // returned.
            val counter = threadIndex + 11
            formatIndex = counter % 128
            if (counter % 2 != 0) {
                throw NullPointerException()
            }
            return format
        }

        // Builds a method name from the data bytes; each byte is taken as a Latin-1 character
        private fun decodeBytes(start: Short, valueSeed: Byte, lengthSeed: Short): String {
            // The result size is 1 - 2 * lengthSeed. Every caller passes 0 as lengthSeed, so the
            // name is a single byte, last is 0, and the loop returns before reading data.
            var value: Int = valueSeed + 71
            val data: ByteArray? = dataBytes
            val doubled: Int = lengthSeed * 2
            var offset: Int = start + 4
            val result = ByteArray(1 - doubled)
            val last: Int = 0 - doubled
            var position: Int = -1
            // A null dataBytes raises the starting value by -last. That is 0 for a one-byte
            // result.
            if (data == null) {
                value += -last
            }
            // Each pass stores the running value, and then the next data byte is subtracted from
            // it.
            while (true) {
                position++
                offset++
                result[position] = value.toByte()
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                value += -data!![offset]
            }
        }

        // Decodes each character through reflected helpers, then narrows the results to chars
        private fun decodeString(
            length: Int,
            offset: Int,
            seed: Char
        ): String {
            val cursor = CharCursor()
            val values = LongArray(length)
            // Both loops test cursor.index, but nothing here increments it. The loops move forward
            // only through the helper invoked with cursor after each position.
            cursor.index = 0
            // stateA stays 0, so stateB becomes 53.
            stateB = (stateA + 53) % 128
            while (true) {
                val position = cursor.index
                if (position >= length) {
                    val chars = CharArray(length)
                    cursor.index = 0
                    while (true) {
                        val current = cursor.index
                        if (current >= length) {
                            return String(chars)
                        }
                        // The counter is 0 + 55 = 55, which is odd, so the even branch is skipped
                        // and the path below runs.
                        val counter = stateA + 55
                        stateB = counter % 128
                        if (counter % 2 == 0) {
                            chars[current] = values[current].toInt().toChar()
                            try {
                                val cache = ReflectionCache.methodCache
                                var method = cache[-1271829362]
                                if (method == null) {
                                    val helperClass = ReflectionCache.loadClass(
                                        View.getDefaultSize(0, 0).toChar(),
                                        (ViewConfiguration.getWindowTouchSlop() shr 8) + 1286,
                                        27 - View.combineMeasuredStates(0, 0)
                                    ) as Class<*>
                                    val first: Byte = -1
                                    val second = (-first).toByte()
                                    val name = decodeBytes(first.toShort(), second, (second - 1).toByte().toShort())
                                    method = helperClass.getMethod(name, Any::class.java, Any::class.java)
                                    cache[-1271829362] = method
                                }
                                (method as Method).invoke(null, cursor, cursor)
                            } catch (t: Throwable) {
                                throw t.cause ?: t
                            }
                            throw NullPointerException()
                        }
                        // toInt() followed by toChar() keeps only the low 16 bits of each Long.
                        chars[current] = values[current].toInt().toChar()
                        try {
                            val cache = ReflectionCache.methodCache
                            var method = cache[-1271829362]
                            if (method == null) {
                                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                                val helperClass = ReflectionCache.loadClass(
                                    ((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) - 1).toChar(),
                                    1286 - KeyEvent.getDeadChar(0, 0),
                                    26 - TextUtils.indexOf("", '0')
                                ) as Class<*>
                                val first: Byte = -1
                                val second = (-first).toByte()
                                val name = decodeBytes(first.toShort(), second, (second - 1).toByte().toShort())
                                method = helperClass.getMethod(name, Any::class.java, Any::class.java)
                                cache[-1271829362] = method
                            }
                            (method as Method).invoke(null, cursor, cursor)
                        } catch (t: Throwable) {
                            throw t.cause ?: t
                        }
                    }
                }
                // keys is read at offset + position, so it must hold at least offset + length
                // chars.
                val encoded: Char = keys[offset + position]
                val cache = ReflectionCache.methodCache
                // The first helper turns the char code into a Long. Its name comes from
                // decodeBytes with seeds (-1, 0, 0).
                val decoded: Long = try {
                    var method = cache[-1686882066]
                    if (method == null) {
                        val classSeed = (47457 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar()
                        val pointLength = PointF.length(0.0f, 0.0f)
                        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        val helperClass = ReflectionCache.loadClass(
                            classSeed,
                            1149 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1),
                            (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 20
                        ) as Class<*>
                        val first: Byte = -1
                        val second = (first + 1).toByte()
                        val name = decodeBytes(first.toShort(), second, second.toShort())
                        method = helperClass.getMethod(name, Int::class.javaPrimitiveType)
                        cache[-1686882066] = method
                    }
                    (method as Method).invoke(null, encoded.code) as Long
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                val index: Long = cursor.index.toLong()
                val maskValue: Long = mask
                // The combining helper receives the decoded value, the cursor index, mask and
                // seed.code. Its name uses a valueSeed of 2, so it differs from the other helpers.
                val value: Long = try {
                    var method = cache[-489853958]
                    if (method == null) {
                        val helperClass = ReflectionCache.loadClass(
                            (58377 - ((Process.getThreadPriority(0) + 20) shr 6)).toChar(),
                            (KeyEvent.getMaxKeyCode() shr 16) + 1021,
                            TextUtils.getOffsetAfter("", 0) + 18
                        ) as Class<*>
                        val first: Byte = -1
                        val second = (first + 3).toByte()
                        val name = decodeBytes(first.toShort(), second, (second - 2).toByte().toShort())
                        val longType = Long::class.javaPrimitiveType
                        method = helperClass.getMethod(name, longType, longType, longType, Int::class.javaPrimitiveType)
                        cache[-489853958] = method
                    }
                    (method as Method).invoke(null, decoded, index, maskValue, seed.code) as Long
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                // Results are stored by position, which equals cursor.index at this point.
                values[position] = value
                // This is the same cache key, -1271829362, that the second pass uses, so the first
                // call fills the entry for both loops.
                try {
                    var method = cache[-1271829362]
                    if (method == null) {
                        val classSeed = (ViewConfiguration.getTapTimeout() shr 16).toChar()
                        val elapsedCpuTime = Process.getElapsedCpuTime()
                        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        // elapsedCpuTime is positive for a running process and
                        // complexToFraction(0, ...) is 0, so the arguments become 1286 and 27.
                        val helperClass = ReflectionCache.loadClass(
                            classSeed,
                            1287 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1),
                            27 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)
                        ) as Class<*>
                        val first: Byte = -1
                        val second = (-first).toByte()
                        val name = decodeBytes(first.toShort(), second, (second - 1).toByte().toShort())
                        method = helperClass.getMethod(name, Any::class.java, Any::class.java)
                        cache[-1271829362] = method
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
            }
        }

        @JvmStatic
        fun initStatics() {
            dataBytes = ByteArray(0)
            seedByte = 164
        }
    }

    /**
     * Both assignments to formatIndex use the unchanged threadIndex of 1, giving 40 and then 28.
     * createFormat's own write of 12 falls between them and is overwritten.
     */
    public override fun initialValue(): SimpleDateFormat? {
        formatIndex = (threadIndex + 39) % 128
        val createFormat: SimpleDateFormat = createFormat()
        formatIndex = (threadIndex + 27) % 128
        return createFormat
    }
}
