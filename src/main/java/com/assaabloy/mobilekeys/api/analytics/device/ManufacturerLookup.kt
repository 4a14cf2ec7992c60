/*
 * Returns the device manufacturer: invoke calls getManufacturer, which returns Build.MANUFACTURER
 * when it is non-null and otherwise builds a replacement with decodeString. decodeString gets
 * methods through ReflectionCache, looking each up once under a numeric key and storing it for
 * later calls. It then walks encodedBytes or encodedShorts downward, making each char relative to
 * the one before. The object holds shared mutable state: stateI, stateJ, stateA and stateB change
 * on every call, and init must set the tables and keys before any decoding runs.
 */
package com.assaabloy.mobilekeys.api.analytics.device

import android.graphics.Color
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.decoder.state.DecodeState3
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda

/**
 * Supplies the device manufacturer; when Build.MANUFACTURER is missing a string
 * decoded at run time is returned instead.
 */
internal object ManufacturerLookup : Lambda<String>(0), () -> String {

    // 0xd6d35beeb685e1d4 as a signed long
    private const val MASK = -0x292ca411497a1e2cL

    // Counters that only steer branch parity.
    private var stateI: Int = 0
    private var stateJ: Int = 0
    private var stateA: Int = 0
    private var stateB: Int = 0
    /**
     * After XOR with MASK, used as an index offset into the encoded tables; it is also passed as
     * the key of the position lookup.
     */
    private var keyA: Int = 0
    /**
     * Passed as the step key to the reflective call that yields the first decoded character.
     */
    private var keyB: Int = 0
    /**
     * Key for the length lookup; after XOR with MASK it is also added to the length read from a
     * table.
     */
    private var keyC: Int = 0
    /**
     * decodeString treats a non-null value as the signal to read bytes rather than encodedShorts.
     */
    private var encodedBytes: ByteArray? = null
    /**
     * Read only on the branches where encodedBytes is null.
     */
    private var encodedShorts: ShortArray? = null
    /**
     * Step values that decodeName subtracts, one for each output byte after the first.
     */
    private var encodedNames: ByteArray? = null
    private var encodedNameKey: Int = 0

    /**
     * Runs once, on first use of the object, setting tables and keys before any counter is read;
     * with stateI at 1, next is 78, so stateJ becomes 78 and the even parity skips the throw.
     */
    init {
        initNameTable()
        stateA = 0
        stateB = 1
        stateJ = 0
        stateI = 1
        initKeys()
        val next = stateI + 77
        stateJ = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * decodeString's output depends on these exact values, so changing any one changes every
     * decoded result.
     */
    fun initKeys() {
        keyA = -851709140
        keyC = -1232739911
        keyB = 1590234366
        encodedBytes = ByteArray(0)
    }

    override fun invoke(): String {
        val next = stateJ + 5
        stateI = next % 128
        val manufacturer: String
        if (next % 2 == 0) {
            manufacturer = getManufacturer()
            88 / 0
        } else {
            manufacturer = getManufacturer()
        }
        stateJ = (stateI + 39) % 128
        return manufacturer
    }

    /**
     * With stateI 83, next is 154, stateJ becomes 26 and the even branch runs; when the
     * manufacturer is present, after is 98, which is even, so the value is returned directly.
     */
    private fun getManufacturer(): String {
        val next = stateI + 71
        stateJ = next % 128
        val present: Boolean
        if (next % 2 != 0) {
            val manufacturer = Build.MANUFACTURER
            39 / 0
            present = manufacturer != null
        } else {
            present = Build.MANUFACTURER != null
        }
        // When Build.MANUFACTURER is null, decodeString fills a one-slot array, and interning the
        // result makes equal strings share one instance.
        if (!present) {
            val branch = stateJ + 27
            stateI = branch % 128
            val parity = branch % 2
            val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
            val results = arrayOfNulls<Any>(1)
            if (parity == 0) {
                val seed = (KeyEvent.getMaxKeyCode() + 118) * 397611819
                val delta = KeyEvent.keyCodeFromString("").toShort()
                val stubCode = -2076054263 shr TextUtils.lastIndexOf("", '\n')
                val lengthCode = 9 / ExpandableListView.getPackedPositionGroup(1L)
                decodeString((100 ushr zoomTimeout.compareTo(1L)).toByte(), seed, delta, stubCode, lengthCode, results)
            } else {
                val seed = (KeyEvent.getMaxKeyCode() shr 16) + 397611819
                val delta = KeyEvent.keyCodeFromString("").toShort()
                val stubCode = TextUtils.lastIndexOf("", '0') - 2076054263
                // getPackedPositionGroup(0L) is 0, so lengthCode here is -102.
                val lengthCode = ExpandableListView.getPackedPositionGroup(0L) - 102
                // compareTo yields -1, 0 or 1, so xorKey is 96, 97 or 98; it is 98 for a positive
                // timeout.
                decodeString((zoomTimeout.compareTo(0L) + 97).toByte(), seed, delta, stubCode, lengthCode, results)
            }
            return (results[0] as String).intern()
        }
        val manufacturer = Build.MANUFACTURER
        val after = stateI + 15
        stateJ = after % 128
        if (after % 2 != 0) {
            3 / 0
        }
        return manufacturer
    }

    /**
     * Writes its output to result[0]. A cached reflective call first turns lengthCode and keyC
     * into a length; when that length is -1, the length is read from the encoded tables at
     * stubCode instead.
     */
    private fun decodeString(xorKey: Byte, seed: Int, delta: Short, stubCode: Int, lengthCode: Int, result: Array<Any?>) {
        val misc = DecodeState3()
        val builder = StringBuilder()
        val lengthKey = keyC
        var length: Int = try {
            // The later position lookup shares this cache key, so whichever path runs first fills
            // the entry for both.
            var method = ReflectionCache.methodCache[1387733312]
            if (method == null) {
                val marker = TextUtils.indexOf("", "", 0, 0).toChar()
                val threadTime = SystemClock.currentThreadTimeMillis()
                val owner = ReflectionCache.loadClass(marker, threadTime.compareTo(-1L) + 939,
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 16) as Class<*>
                method = owner.getMethod("", Integer.TYPE, Integer.TYPE)
                ReflectionCache.methodCache[1387733312] = method
            }
            (method as Method).invoke(null, lengthCode, lengthKey) as Int
        } catch (thrown: Throwable) {
            // Reflection wraps failures in InvocationTargetException; rethrowing the cause passes
            // the underlying exception to the caller.
            throw thrown.cause ?: thrown
        }
        val fromArrays: Boolean
        if (length == -1) {
            fromArrays = true
        } else {
            stateA = (stateB + 63) % 128
            fromArrays = false
        }
        if (fromArrays) {
            var bytes = encodedBytes
            if (bytes != null) {
                val size = bytes.size
                val decoded = ByteArray(size)
                // Each byte goes through a second cached method into a fresh array; encodedBytes
                // itself is left unchanged.
                for (n in 0 until size) {
                    stateB = (stateA + 49) % 128
                    val source = bytes[n]
                    decoded[n] = try {
                        var method = ReflectionCache.methodCache[42343022]
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(
                                    (31443 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar(),
                                    1804 - Color.green(0),
                                    TextUtils.getTrimmedLength("") + 19) as Class<*>
                            val names = arrayOfNulls<Any>(1)
                            // With all arguments zero, last is 0, so decodeName stops after the
                            // first byte without reading encodedNames.
                            decodeName(0, 0, 0, names)
                            method = owner.getMethod(names[0] as String, Integer.TYPE)
                            ReflectionCache.methodCache[42343022] = method
                        }
                        (method as Method).invoke(null, source.toInt()) as Byte
                    } catch (thrown: Throwable) {
                        throw thrown.cause ?: thrown
                    }
                }
                bytes = decoded
            }
            if (bytes != null) {
                stateA = (stateB + 89) % 128
                val table = encodedBytes
                val indexKey = keyA
                val position: Int = try {
                    var method = ReflectionCache.methodCache[1387733312]
                    if (method == null) {
                        val marker = TextUtils.getTrimmedLength("").toChar()
                        val cpuTime = android.os.Process.getElapsedCpuTime()
                        val owner = ReflectionCache.loadClass(marker, 941 - cpuTime.compareTo(0L),
                                ExpandableListView.getPackedPositionChild(0L) + 17) as Class<*>
                        method = owner.getMethod("", Integer.TYPE, Integer.TYPE)
                        ReflectionCache.methodCache[1387733312] = method
                    }
                    (method as Method).invoke(null, stubCode, indexKey) as Int
                } catch (thrown: Throwable) {
                    throw thrown.cause ?: thrown
                }
                // One table byte and keyC are each unmasked with MASK, summed and narrowed to a
                // byte, so the length lies in -128..127.
                length = ((table!![position].toLong() xor MASK).toInt().toByte()
                        + (keyC.toLong() xor MASK).toInt()).toByte().toInt()
            } else {
                // With no byte table, the length comes from encodedShorts at stubCode offset by
                // the unmasked keyA and is kept in short range.
                length = ((encodedShorts!![stubCode + (keyA.toLong() xor MASK).toInt()].toLong() xor MASK).toInt().toShort()
                        + (keyC.toLong() xor MASK).toInt()).toShort().toInt()
            }
        }
        // A length of zero or below skips decoding and leaves an empty string in result[0].
        if (length > 0) {
            // Decoding reads downward from this index, one element for each character after the
            // first.
            val start = stubCode + length - 2 + (keyA.toLong() xor MASK).toInt()
            val shift: Int
            if (fromArrays) {
                val next = stateA + 85
                stateB = next % 128
                shift = if (next % 2 != 0) 1 else 0
            } else {
                shift = 0
            }
            misc.index = start + shift
            val stepKey = keyB
            // The first character comes from a reflective call that receives misc, seed, keyB and
            // builder; misc.current is appended to the StringBuilder it returns.
            val target = try {
                var method = ReflectionCache.methodCache[931731501]
                if (method == null) {
                    val owner = ReflectionCache.loadClass(TextUtils.getOffsetAfter("", 0).toChar(),
                            586 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                            TextUtils.lastIndexOf("", '0', 0, 0) + 55) as Class<*>
                    method = owner.getMethod("", Any::class.java, Integer.TYPE, Integer.TYPE, Any::class.java)
                    ReflectionCache.methodCache[931731501] = method
                }
                (method as Method).invoke(null, misc, seed, stepKey, builder)
            } catch (thrown: Throwable) {
                throw thrown.cause ?: thrown
            }
            (target as StringBuilder).append(misc.current)
            misc.previous = misc.current.code
            var bytes = encodedBytes
            if (bytes != null) {
                val next = stateB + 125
                stateA = next % 128
                val size = bytes.size
                val decoded = ByteArray(size)
                var n = if (next % 2 != 0) 1 else 0
                while (n < size) {
                    stateB = (stateA + 41) % 128
                    decoded[n] = (bytes[n].toLong() xor MASK).toInt().toByte()
                    n++
                }
                stateB = (stateA + 93) % 128
                bytes = decoded
            }
            // Only whether a byte table exists matters here, because the loop below reads
            // encodedBytes directly.
            val alignedEncryptedState = bytes != null
            var step = 1
            while (true) {
                misc.position = step
                if (misc.position >= length) {
                    break
                }
                if (alignedEncryptedState) {
                    stateA = (stateB + 9) % 128
                    val value = (encodedBytes!![misc.index--].toLong() xor MASK).toInt().toByte()
                    // Each char is the previous code plus (element plus delta, narrowed) XOR
                    // xorKey; for example, previous 100, unmasked value 3, delta 0 and xorKey 98
                    // give 100 + (3 xor 98) = 197.
                    misc.current = (misc.previous + ((value + delta).toByte().toInt() xor xorKey.toInt())).toChar()
                } else {
                    val value = (encodedShorts!![misc.index--].toLong() xor MASK).toInt().toShort()
                    misc.current = (misc.previous + ((value + delta).toShort().toInt() xor xorKey.toInt())).toChar()
                }
                builder.append(misc.current)
                misc.previous = misc.current.code
                step = misc.position + 1
            }
        }
        result[0] = builder.toString()
    }

    /**
     * init calls this before initKeys, so decodeName always finds the table set.
     */
    fun initNameTable() {
        encodedNames = ByteArray(0)
        encodedNameKey = 198
    }

    /**
     * Produces lengthUnits * 4 + 1 bytes. The first is base * 4 + 118, and each later byte is the
     * previous one minus the next encodedNames entry, read upward from index start * 3 + 4.
     */
    private fun decodeName(base: Byte, lengthUnits: Short, start: Int, result: Array<Any?>) {
        val last = lengthUnits * 4
        var cursor = start * 3 + 4
        var value = base * 4 + 118
        val table = encodedNames
        val output = ByteArray(last + 1)
        // With no table, the cursor moves one forward and the value is negated and offset by last;
        // the table is then read only when last is above 0.
        if (table == null) {
            cursor++
            value = -value + last
        }
        var index = 0
        while (true) {
            output[index] = value.toByte()
            if (index == last) {
                // each byte becomes one char in 0..255
                result[0] = String(output, Charsets.ISO_8859_1)
                return
            }
            index++
            val step = table!![cursor]
            cursor++
            value = -step + value
        }
    }
}
