/*
 * Answers two questions about the running device: whether the package manager reports a given
 * system feature, and which screen-size label applies. The feature name and each label are not
 * kept as readable text; decode builds them at runtime from an encoded string, a length and a key.
 * To do this, decode looks up helper methods by reflection, keeps them in ReflectionCache, and
 * works through the chars two at a time, with decodeBytes supplying the method names. The counter
 * fields are shared, process-wide state that every method reads and rewrites modulo 128, so their
 * values depend on the order of earlier calls.
 */
package app.device.check

import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.lorvotor.api.analytics.device.IntMath
import com.core.runtime.reflect.ReflectionCache
import com.core.runtime.DecodeState4
import java.lang.reflect.Method

object FeatureChecker {
    /**
     * Read by decodeBytes as the source of its running byte sums, and it has its own branch for
     * the case where this is still null.
     */
    @JvmField
    var byteTable: ByteArray? = null

    /**
     * decode takes the low four bits of this value as nameKey when it resolves the pair-probe
     * method, so 82 and 0xf gives 2, and nameOffset is then 2 - 2 = 0.
     */
    @JvmField
    var byteSeed: Int = 0

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay below byteTable and byteSeed; if it moved above them, their "= null" and "= 0"
     * initializers would overwrite what initByteTable sets.
     */
    init {
        initByteTable()
    }

    /**
     * decode reads and rewrites this pair on entry, before the pair loop and at exit, and each
     * write keeps the value in 0..127 through "% 128".
     */
    @JvmField
    var decodeCounter: Int = 0

    @JvmField
    var decodeCounterNext: Int = 1

    /**
     * The three public checks update this pair the same way on entry and exit, always modulo 128.
     */
    @JvmField
    var callCounter: Int = 0

    @JvmField
    var callCounterNext: Int = 1

    /**
     * On every decode call, each char here goes through the reflective mapper, and the results
     * form the lookup table that the pair loop indexes as rows of width chars.
     */
    @JvmField
    val alphabet: CharArray = charArrayOf()

    /**
     * Its char code goes through the same mapper as the alphabet, and the result is the row width
     * that turns a row and a column into a table index.
     */
    @JvmField
    val offset: Char = '\ue21b'

    /**
     * Builds a feature name with decode and then asks PackageManager.hasSystemFeature about it, so
     * the result is exactly what the platform reports for that name.
     */
    @JvmStatic
    fun hasPackageFeature(context: Context): Boolean {
        callCounter = (callCounterNext + 121) % 128
        val pm = context.packageManager
        // The decoded length and key are computed from platform calls, not written as literals,
        // and decode needs both of them together with the encoded text.
        val length = TextUtils.indexOf("", '0') + 21
        val key = (116 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toByte()
        val s = arrayOfNulls<Any>(1)
        decode(length, key, "", s)
        // decode leaves its result in s[0] as an Any?, so the cast to String is needed, and
        // intern() returns the canonical pooled instance.
        val hasSystemFeature = pm.hasSystemFeature((s[0] as String).intern())
        callCounterNext = (callCounter + 91) % 128
        return hasSystemFeature
    }

    @JvmStatic
    fun hasPackageFeatureFromArgs(arguments: Array<Any?>): Boolean? {
        // The first element must be a Context, otherwise the cast throws ClassCastException, and
        // any other elements are ignored.
        val context = arguments[0] as Context
        callCounter = (callCounterNext + 23) % 128
        val pm = context.packageManager
        val length = 23 - ExpandableListView.getPackedPositionChild(0L)
        val key = (31 - KeyEvent.getModifierMetaStateMask().toByte()).toByte()
        val s = arrayOfNulls<Any>(1)
        decode(length, key, "", s)
        val hasSystemFeature = pm.hasSystemFeature((s[0] as String).intern())
        val exitStep = callCounterNext + 53
        callCounter = exitStep % 128
        if (exitStep % 2 != 0) {
            throw NullPointerException()
        }
        return hasSystemFeature
    }

    @JvmStatic
    fun getScreenSizeName(context: Context): String {
        val entryStep = callCounter + 93
        callCounterNext = entryStep % 128
        // Which mask applies depends on the parity of the counter sum; with 0xf, the standard
        // screen-size bits, values 0 to 2 (undefined, small, normal) count as low, and 3 or more
        // (large, xlarge) do not.
        val isLow = if (entryStep % 2 == 0) {
            (context.resources.configuration.screenLayout and 0x4f) < 5
        } else {
            (context.resources.configuration.screenLayout and 0xf) < 3
        }

        // A size that is not low decodes one label; a low size falls through and decodes the
        // other, with its own length and key.
        if (!isLow) {
            val length = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 6
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val key = (zoomControlsTimeout.compareTo(0L) + 47).toByte()
            val s = arrayOfNulls<Any>(1)
            decode(length, key, "", s)
            return (s[0] as String).intern()
        }

        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
        val length = 7 - currentThreadTimeMillis.compareTo(-1L)
        val key = (59 - TextUtils.indexOf("", '0', 0, 0)).toByte()
        val s = arrayOfNulls<Any>(1)
        decode(length, key, "", s)
        val q = (s[0] as String).intern()
        val exitStep = callCounterNext + 101
        callCounter = exitStep % 128
        if (exitStep % 2 != 0) {
            val trap = 75 / 0
        }
        return q
    }

    @JvmStatic
    fun decode(length: Int, key: Byte, encoded: String, out: Array<Any?>) {
        val entryStep = decodeCounter + 57
        decodeCounterNext = entryStep % 128
        if (entryStep % 2 == 0) {
            val trap = 53 / 0
        }
        val w = encoded.toCharArray()
        val sv = DecodeState4()

        // The mapped table is rebuilt on every call, so changing the alphabet takes effect on the
        // next decode.
        var table = alphabet

        // Each table char goes through the runtime's char mapper
        val mapped = CharArray(table.size)
        for (position in table.indices) {
            val plain = table[position]
            val charValue: Char = try {
                val args = arrayOf<Any?>(plain.code)
                val cache = ReflectionCache.cache
                // The method is looked up once under this integer key and reused; only on a cache
                // miss are the class resolved and the name built with decodeBytes.
                var method = cache[1866229829]
                if (method == null) {
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val owner = ReflectionCache.resolveClass(
                        (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar(),
                        18 - (ViewConfiguration.getScrollBarSize() shr 8),
                        523 - (android.os.Process.myTid() shr 22)
                    ) as Class<*>
                    val nameKey: Byte = 0
                    val nameOffset: Byte = nameKey
                    val name = arrayOfNulls<Any>(1)
                    decodeBytes(nameKey.toInt(), nameOffset.toShort(), nameOffset.toShort(), name)
                    method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                    cache.put(1866229829, method)
                }
                (method as Method).invoke(null, *args) as Char
            } catch (error: Throwable) {
                // Method.invoke wraps an exception thrown inside the target in
                // InvocationTargetException, so the cause is rethrown to keep the real exception
                // visible to callers.
                throw error.cause ?: error
            }
            mapped[position] = charValue
        }
        table = mapped

        // Row width of the table, mapped the same way
        val width: Char = try {
            val args = arrayOf<Any?>(offset.code)
            val cache = ReflectionCache.cache
            // This uses the same key as the alphabet loop, so the method cached there is reused
            // here, and this resolve branch runs only if the cache was still empty.
            var method = cache[1866229829]
            if (method == null) {
                val owner = ReflectionCache.resolveClass(
                    (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                    Color.rgb(0, 0, 0) + 16777234,
                    View.resolveSize(0, 0) + 523
                ) as Class<*>
                val nameKey: Byte = 0
                val nameOffset: Byte = nameKey
                val name = arrayOfNulls<Any>(1)
                decodeBytes(nameKey.toInt(), nameOffset.toShort(), nameOffset.toShort(), name)
                method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                cache.put(1866229829, method)
            }
            (method as Method).invoke(null, *args) as Char
        } catch (error: Throwable) {
            throw error.cause ?: error
        }

        // Holds the result chars; the pair loop reads w at every index below pairEnd, so encoded
        // must have at least length chars.
        val s = CharArray(length)

        // Əbler jübüt däl bolsa aňla.
        val pairEnd: Int
        // For example, length 5 gives pairEnd 4, so s[4] is w[4] minus key, and indices 0..3 are
        // then handled as two pairs.
        if (length % 2 != 0) {
            pairEnd = length - 1
            s[pairEnd] = (w[pairEnd].code - key).toChar()
        } else {
            pairEnd = length
        }

        // A length of 0 or 1 skips the pair loop, and those chars are changed only by the key
        // subtraction above and the final XOR.
        if (pairEnd > 1) {
            val startStep = decodeCounterNext + 19
            decodeCounter = startStep % 128
            if (startStep % 2 != 0) {
                sv.position = 1
            } else {
                sv.position = 0
            }

            while (true) {
                val position = sv.position
                if (position >= pairEnd) {
                    break
                }
                val first = w[position]
                sv.firstChar = first
                val nextPosition = position + 1
                val second = w[nextPosition]
                sv.secondChar = second

                // əgerde harpyň ikisi hem deň bolsa
                if (first == second) {
                    s[position] = (first.code - key).toChar()
                    s[nextPosition] = (second.code - key).toChar()
                } else {
                    val cache = ReflectionCache.cache
                    // The 13 arguments alternate the DecodeState4 instance with width; after the
                    // call, the code reads the row and column fields from that same instance.
                    val firstProbe: Int = try {
                        val args = arrayOfNulls<Any>(13)
                        args[12] = sv
                        args[11] = width.code
                        args[10] = sv
                        args[9] = sv
                        args[8] = width.code
                        args[7] = sv
                        args[6] = sv
                        args[5] = width.code
                        args[4] = sv
                        args[3] = sv
                        args[2] = width.code
                        args[1] = sv
                        args[0] = sv
                        var method = cache[-401191791]
                        if (method == null) {
                            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val owner = ReflectionCache.resolveClass(
                                (packedPositionForChild.compareTo(0L) + 53535).toChar(),
                                elapsedRealtime.compareTo(0L) + 18,
                                (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 969
                            ) as Class<*>
                            // The name of the probe method depends on byteSeed, so changing the
                            // seed, or the order in which it is set, changes which method
                            // getMethod looks for.
                            val nameKey = (byteSeed and 0xf).toByte()
                            val nameOffset = (nameKey - 2).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeBytes(nameKey.toInt(), nameOffset.toShort(), nameOffset.toShort(), name)
                            val methodName = name[0] as String
                            val parameterTypes = arrayOfNulls<Class<*>>(13)
                            parameterTypes[0] = Any::class.java
                            parameterTypes[1] = Any::class.java
                            val intType = Int::class.javaPrimitiveType
                            parameterTypes[2] = intType
                            parameterTypes[3] = Any::class.java
                            parameterTypes[4] = Any::class.java
                            parameterTypes[5] = intType
                            parameterTypes[6] = Any::class.java
                            parameterTypes[7] = Any::class.java
                            parameterTypes[8] = intType
                            parameterTypes[9] = Any::class.java
                            parameterTypes[10] = Any::class.java
                            parameterTypes[11] = intType
                            parameterTypes[12] = Any::class.java
                            method = owner.getMethod(methodName, *parameterTypes)
                            cache.put(-401191791, method)
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (error: Throwable) {
                        throw error.cause ?: error
                    }

                    val secondColumn = sv.secondColumn
                    // A match between the first probe and the second column selects the third
                    // case, and its second char comes from the second row and column.
                    if (firstProbe == secondColumn) {
                        val secondProbe: Int = try {
                            val args = arrayOfNulls<Any>(11)
                            args[10] = sv
                            args[9] = width.code
                            args[8] = sv
                            args[7] = width.code
                            args[6] = width.code
                            args[5] = sv
                            args[4] = sv
                            args[3] = width.code
                            args[2] = width.code
                            args[1] = sv
                            args[0] = sv
                            var method = cache[-1414699839]
                            if (method == null) {
                                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                                val classKey = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar()
                                val classGroup = TextUtils.lastIndexOf("", '0', 0) + 19
                                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                                val owner = ReflectionCache.resolveClass(
                                    classKey, classGroup,
                                    135 - packedPositionForGroup.compareTo(0L)
                                ) as Class<*>
                                val nameKey: Byte = 5
                                val nameOffset = (nameKey - 5).toByte()
                                val name = arrayOfNulls<Any>(1)
                                decodeBytes(nameKey.toInt(), nameOffset.toShort(), nameOffset.toShort(), name)
                                val methodName = name[0] as String
                                val parameterTypes = arrayOfNulls<Class<*>>(11)
                                parameterTypes[0] = Any::class.java
                                parameterTypes[1] = Any::class.java
                                val intType = Int::class.javaPrimitiveType
                                parameterTypes[2] = intType
                                parameterTypes[3] = intType
                                parameterTypes[4] = Any::class.java
                                parameterTypes[5] = Any::class.java
                                parameterTypes[6] = intType
                                parameterTypes[7] = intType
                                parameterTypes[8] = Any::class.java
                                parameterTypes[9] = intType
                                parameterTypes[10] = Any::class.java
                                method = owner.getMethod(methodName, *parameterTypes)
                                cache.put(-1414699839, method)
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (error: Throwable) {
                            throw error.cause ?: error
                        }
                        // Row-major indexing: row r and column c of a table with width w sit at
                        // index r * w + c.
                        val secondIndex = sv.secondRow * width.code + sv.secondColumn
                        val pairPosition = sv.position
                        s[pairPosition] = table[secondProbe]
                        s[pairPosition + 1] = table[secondIndex]
                    } else {
                        // Different rows and columns form a rectangle, and each char takes the
                        // other char's column in its own row.
                        val firstRow = sv.firstRow
                        val secondRow = sv.secondRow
                        if (firstRow == secondRow) {
                            // Same row: both columns move on by one
                            val firstColumn = IntMath.addSub(sv.firstColumn, width.code, 1, width.code)
                            sv.firstColumn = firstColumn
                            // The new column values are written back into the DecodeState4
                            // instance before they are used to index the table.
                            val shiftedSecond = IntMath.addSub(secondColumn, width.code, 1, width.code)
                            sv.secondColumn = shiftedSecond
                            val pairPosition = sv.position
                            s[pairPosition] = table[firstRow * width.code + firstColumn]
                            s[pairPosition + 1] = table[secondRow * width.code + shiftedSecond]
                        } else {
                            // For example, width 5, firstRow 1, firstColumn 2, secondRow 3 and
                            // secondColumn 4 give table[1*5+4] = table[9] and table[3*5+2] =
                            // table[17].
                            val secondIndex = secondRow * width.code + sv.firstColumn
                            val pairPosition = sv.position
                            s[pairPosition] = table[firstRow * width.code + secondColumn]
                            s[pairPosition + 1] = table[secondIndex]
                        }
                    }
                }
                // The loop moves on by two, so each pair is handled once and the loop stops when
                // the position reaches pairEnd.
                sv.position += 2
            }
        }

        decodeCounter = (decodeCounterNext + 33) % 128

        // Remove the final mask
        for (i in 0 until length) {
            // This is applied to every index below length, including the odd last char and any
            // equal pair, so every output char goes through the same XOR.
            s[i] = (s[i].code xor 0x359a).toChar()
        }

        // The String is built from exactly length chars, so the result always has that length.
        out[0] = String(s)
    }

    @JvmStatic
    fun decodeBytes(start: Int, offsetKey: Short, countKey: Short, out: Array<Any?>) {
        // countKey 0 gives one byte and countKey -1 gives five; a positive countKey makes the
        // length negative, and ByteArray then throws NegativeArraySizeException.
        val length = 1 - countKey * 4
        // For example, offsetKey 0 starts reading byteTable at index 4, and each later byte reads
        // the following entry.
        var index = offsetKey * 3 + 4
        var value = start + 105
        val bytes = ByteArray(length)
        val table = byteTable
        var position: Int
        // With no table, the starting index is added into the first value and then skipped, and
        // that first byte is written before the loop can dereference the null table.
        if (table == null) {
            value += index++
            position = 0
        } else {
            position = 0
        }
        // Each byte is a running sum over the byte table
        while (true) {
            bytes[position] = value.toByte()
            if (++position == length) {
                // Every byte becomes the char with the same low eight bits
                out[0] = String(bytes, Charsets.ISO_8859_1)
                return
            }
            // This line is reached only when more than one byte is requested, and index must stay
            // inside the table, otherwise ArrayIndexOutOfBoundsException is thrown.
            val next = table!![index]
            index++
            value = next + value
        }
    }

    @JvmStatic
    fun initByteTable() {
        byteTable = byteArrayOf()
        byteSeed = 82
    }
}
