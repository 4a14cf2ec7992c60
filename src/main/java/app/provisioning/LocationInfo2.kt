/*
 * Holds a Gson-mapped pair of an integer type and a list of LocationInfo entries, with value
 * equality over both fields. Its toString joins labels produced by the companion decode routine
 * with the two field values. decode maps characters through a table and subtracts a shift, and
 * both come from methods invoked reflectively. Those methods are looked up once and kept in
 * ReflectionCache under fixed integer keys. Their names come from decodeName, which reads the key
 * array that the companion init block fills through initTables.
 */
package app.provisioning

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.lorvotor.api.ble.reflect.StringAppender
import com.google.gson.annotations.SerializedName
import com.guard.runtime.DecodeCursor
import com.guard.runtime.reflect.ReflectionCache
import java.lang.reflect.Method

@Suppress("INACCESSIBLE_TYPE")
class LocationInfo2(type: Int, location: ArrayList<LocationInfo>) {

    /**
     * The JSON names are fixed by these annotations, so renaming the Kotlin properties leaves the
     * serialized form unchanged.
     */
    @field:SerializedName("type")
    private var type: Int = type

    @field:SerializedName("location")
    private var location: List<LocationInfo> = location

    /**
     * Equal only when both type and location match; List equality is element-wise and
     * order-sensitive, so it relies on LocationInfo's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationInfo2) return false
        if (type != other.type) return false
        if (location != other.location) return false
        return true
    }

    /**
     * Computes 31 * type + location.hashCode(), consistent with equals; for example type 2 with an
     * empty list gives 62 + 1 = 63, since an empty List hashes to 1.
     */
    override fun hashCode(): Int {
        val typeHash = type.hashCode() * 31
        return location.hashCode() + typeHash
    }

    /**
     * Builds the text in order: a decoded label, the type, a second label, the location list, then
     * a final decoded piece added through StringAppender.appendInterned; each decode offset is
     * derived from a platform call.
     */
    override fun toString(): String {
        val type = this.type
        val location = this.location
        val builder = StringBuilder(74)
        val elapsed = SystemClock.elapsedRealtimeNanos()
        // compareTo returns -1, 0 or 1, so the offset handed to decode lies between 127 and 129
        // depending on the sign of the elapsed-time reading.
        val firstOffset = 128 - elapsed.compareTo(0L)
        val first = arrayOfNulls<Any>(1)
        decode("", firstOffset, first)
        // intern() swaps in the pooled canonical instance of the decoded label before appending
        // it.
        val withType = builder.append((first[0] as String).intern()).append(type)
        val packed = ExpandableListView.getPackedPositionForChild(0, 0)
        val secondOffset = 126 - packed.compareTo(0L)
        val second = arrayOfNulls<Any>(1)
        decode("", secondOffset, second)
        val withLocation = withType.append((second[0] as String).intern()).append(location)
        // combineMeasuredStates ORs its two arguments, so with zeros this offset is 127.
        val thirdOffset = 127 - View.combineMeasuredStates(0, 0)
        val third = arrayOfNulls<Any>(1)
        decode("", thirdOffset, third)
        return StringAppender.appendInterned(third[0] as String, withLocation)
    }

    companion object {

        /**
         * Byte table that decodeName reads; it is null until the companion init block runs
         * initTables.
         */
        @JvmField
        var key: ByteArray? = null

        /**
         * Runs on first companion access, so key is assigned before decode or decodeName can read
         * it.
         */
        init {
            initTables()
        }

        /**
         * Rolling counters kept modulo 128 that decode rewrites on every call without locking;
         * they are shared by all instances.
         */
        @JvmField
        var flowCounter = 0

        @JvmField
        var flowState = 1

        /**
         * Table that decode first remaps through a reflective method and then indexes with each
         * byte plus offset; when it is null the remapping loop is skipped.
         */
        @JvmField
        val charTable: CharArray? = charArrayOf()

        /**
         * Passed to the reflectively resolved method whose Int result is subtracted from every
         * output character in decode.
         */
        @JvmField
        val shiftSeed = -2086026318

        @JvmField
        val fallbackFlag = true

        /**
         * decode throws NullPointerException unless enabledFlag is true.
         */
        @JvmField
        val enabledFlag = true

        // Decodes an encoded string; the character mapping and cursor stepping are resolved reflectively
        // and the resolved methods are cached in ReflectionCache under fixed keys.
        @JvmStatic
        fun decode(text: String, offset: Int, out: Array<Any?>) {
            flowState = (flowCounter + 19) % 128
            val bytes = (text as java.lang.String).getBytes("")
            val cursor = DecodeCursor()
            var table = charTable
            if (table != null) {
                val step = flowState + 91
                flowCounter = step % 128
                // Each entry is passed through the method cached under -1038436066, and the
                // results fill a new array of the same length that replaces table for the output
                // loop.
                val length = table.size
                val mapped = CharArray(length)
                var index = if (step % 2 != 0) 1 else 0
                while (index < length) {
                    val ch = table[index]
                    val value: Char
                    try {
                        val args = arrayOf<Any?>(ch.code)
                        val cache = ReflectionCache.cache
                        // Lazy lookup: the first call resolves the owner class and method name,
                        // then stores the Method so later iterations and calls skip resolution.
                        var method = cache[-1038436066]
                        if (method == null) {
                            val owner = ReflectionCache.resolveClass(
                                (5214 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                                19 - (ViewConfiguration.getTapTimeout() shr 16),
                                410 - ImageFormat.getBitsPerPixel(0)
                            ) as Class<*>
                            val zero: Byte = 0
                            val two = (zero + 2).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeName(zero.toInt(), two.toShort(), (two - 2).toByte(), name)
                            // The method must be static with one int parameter, because it is
                            // invoked with a null receiver and a single boxed Int.
                            method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            cache[-1038436066] = method
                        }
                        value = (method as Method).invoke(null, *args) as Char
                    } catch (t: Throwable) {
                        // Method.invoke wraps callee exceptions in InvocationTargetException, so
                        // the cause is rethrown to surface the original; throwables without a
                        // cause are rethrown as they are.
                        throw t.cause ?: t
                    }
                    mapped[index] = value
                    index++
                    flowState = (flowCounter + 1) % 128
                }
                table = mapped
            }
            val seed = shiftSeed
            val shift: Int
            try {
                val args = arrayOf<Any?>(seed)
                val cache = ReflectionCache.cache
                var method = cache[1098213546]
                if (method == null) {
                    val first = (ViewConfiguration.getScrollBarSize() shr 8).toChar()
                    val elapsed = SystemClock.elapsedRealtimeNanos()
                    val owner = ReflectionCache.resolveClass(
                        first,
                        20 - elapsed.compareTo(0L),
                        (ViewConfiguration.getEdgeSlop() shr 16) + 634
                    ) as Class<*>
                    val zero: Byte = 0
                    val three = (zero + 3).toByte()
                    val name = arrayOfNulls<Any>(1)
                    decodeName(zero.toInt(), three.toShort(), (three - 3).toByte(), name)
                    method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                    cache[1098213546] = method
                }
                shift = (method as Method).invoke(null, *args) as Int
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            if (!enabledFlag) {
                if (fallbackFlag) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            // cursor.length bounds the output loop, and cursor.index is advanced only by the
            // reflective stepping method below, which receives the cursor as both arguments.
            cursor.length = bytes.size
            val result = CharArray(bytes.size)
            cursor.index = 0
            while (true) {
                val position = cursor.index
                var end = cursor.length
                if (position >= end) {
                    out[0] = String(result)
                    return
                }
                // Bytes are read from the end: for length 5, position 0 reads bytes[4] and
                // position 4 reads bytes[0]. Each byte plus offset indexes the table, and shift is
                // subtracted from the character found.
                end--
                result[position] = table!![bytes[end - position] + offset] - shift
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = cursor
                    args[0] = cursor
                    val cache = ReflectionCache.cache
                    var method = cache[-1192437306]
                    if (method == null) {
                        val owner = ReflectionCache.resolveClass(
                            (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                            Color.rgb(0, 0, 0) + 16777234,
                            View.resolveSize(0, 0) + 523
                        ) as Class<*>
                        val zero: Byte = 0
                        val same: Byte = zero
                        val name = arrayOfNulls<Any>(1)
                        decodeName(zero.toInt(), same.toShort(), same, name)
                        method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        // Stored once under this key, so later iterations reuse the same stepping
                        // Method.
                        cache[-1192437306] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
            }
        }

        // Builds a method name from the key table.
        @JvmStatic
        fun decodeName(base: Int, lengthSeed: Short, countSeed: Byte, out: Array<Any?>) {
            // Produces countSeed * 4 + 1 bytes. The first is the starting value, and each later
            // byte subtracts the next key entry from the running value, reading key from index 4 -
            // base * 4 upward. For countSeed 2, last is 8 and nine bytes are written.
            var keyIndex = 4 - base * 4
            var value = 111 - lengthSeed
            val last = countSeed * 4
            val bytes = ByteArray(last + 1)
            val table = key
            var index = -1
            if (table == null) {
                value = keyIndex + -value
                keyIndex++
            }
            while (true) {
                index++
                bytes[index] = value.toByte()
                if (index == last) {
                    // The String(byte[], int) constructor with high byte 0 maps each byte to the
                    // char of its unsigned value.
                    out[0] = java.lang.String(bytes, 0) as String
                    return
                }
                value += -table!![keyIndex]
                keyIndex++
            }
        }

        @JvmStatic
        fun initTables() {
            // Assigns the table decodeName reads; it is called from the companion init block, so
            // it runs once per class load.
            key = byteArrayOf()
        }
    }
}
