/*
 * Holds a person's family and given name, serialized through the Gson keys familyName and
 * givenName and through Java serialization. The equals, hashCode and toString methods each step
 * shared static counters in the companion modulo 128. toString assembles its text from three
 * pieces that decodeString writes into single-slot arrays. decodeString looks up static helper
 * methods by reflection, caches each one in ReflectionCache under a fixed integer key and rebuilds
 * their names with decodeName. The companion's init block sets the tables, the key and the mode
 * flags that both decoders read.
 */
package com.selbevia.origo.provisioning.data.response

import android.graphics.Color
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.lorvotor.api.ble.reflect.StringAppender
import com.protect.runtime.DecodeCursor
import com.protect.runtime.reflect.ReflectionCache
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.lang.reflect.Method

data class Name(
    @SerializedName("familyName") var familyName : String,
    @SerializedName("givenName") var givenName : String
): Serializable {

    /**
     * Compares by identity, then by type, then familyName, then givenName, and advances flagIndexG
     * from flagIndexB on each call.
     */
    override fun equals(other: Any?): Boolean {
        // The sum is kept modulo 128, so flagIndexB 0 gives t 83 and flagIndexG 83.
        val t = flagIndexB + 83
        flagIndexG = t % 128
        if (t % 2 == 0) throw NullPointerException()
        if (this === other) {
            val same = flagIndexB + 81
            flagIndexG = same % 128
            return same % 2 != 0
        }
        // Any other type, including null, returns false after flagIndexG is updated.
        if (other !is Name) {
            flagIndexG = (flagIndexB + 109) % 128
            return false
        }
        // Uses String structural equality, and the family name is checked before the given name.
        if (familyName != other.familyName) {
            return false
        }
        return givenName == other.givenName
    }

    /**
     * Advances flagIndexB from flagIndexG plus 41, and the parity of that sum picks which hash
     * formula is returned.
     */
    override fun hashCode(): Int {
        val t = flagIndexG + 41
        flagIndexB = t % 128
        if (t % 2 != 0) {
            return (familyName.hashCode() shr 34).ushr(givenName.hashCode())
        }
        // Combines with the usual multiplier 31, so family hash 2 and given hash 3 give 65.
        return 31.times(familyName.hashCode()) + givenName.hashCode()
    }

    /**
     * The first decoded piece goes before the family name and the second between family and given
     * name. The last piece is handed with the builder to StringAppender.appendAndBuild, whose
     * result is returned.
     */
    override fun toString(): String {
        val family = familyName
        val given = givenName
        val builder = StringBuilder(61)
        val firstOffset = 127 - (ViewConfiguration.getScrollBarSize() shr 8)
        // Each piece needs its own one-slot array, and the cast on the next use only works if
        // decodeString has stored a String in slot 0.
        val firstPart = arrayOfNulls<Any>(1)
        decodeString(null, firstOffset, null, "", firstPart)
        // intern returns the canonical pooled instance of each decoded piece before it is
        // appended.
        val withFamily = builder.append((firstPart[0] as String).intern()).append(family)
        val secondOffset = 127 - (ViewConfiguration.getTouchSlop() shr 8)
        val secondPart = arrayOfNulls<Any>(1)
        decodeString(null, secondOffset, null, "", secondPart)
        val withGiven = withFamily.append((secondPart[0] as String).intern()).append(given)
        val lastOffset = 127 - KeyEvent.normalizeMetaState(0)
        val lastPart = arrayOfNulls<Any>(1)
        decodeString(null, lastOffset, null, "", lastPart)
        val result = StringAppender.appendAndBuild(lastPart[0] as String, withGiven)
        // The counter update runs only after the result is built, so a failing decode leaves
        // flagIndexB unchanged.
        val t = flagIndexG + 73
        flagIndexB = t % 128
        if (t % 2 != 0) throw NullPointerException()
        return result
    }

    // Decodes an encrypted string through the character table and stores it in out[0]
    private fun decodeString(codes: IntArray?, offset: Int, encodedString: String?, byteText: String?, out: Array<Any?>) {
        try {
            // The byte input exists only when byteText is non-null. toString always passes a
            // non-null value, which the byte mode relies on at bytes!!.
            val bytes = if (byteText != null) {
                decodeParity = (decodeCounter + 17) % 128
                byteText.toByteArray(charset(""))
            } else {
                null
            }
            val chars = encodedString?.toCharArray()
            // The cursor holds the current index and the length. The loops below read both on
            // every pass.
            val cursor = DecodeCursor()
            var table = charTable
            // When charTable is set, every entry is passed through a reflected static Int-to-Char
            // method into a new local array, and the shared charTable is left untouched.
            if (table != null) {
                decodeParity = (decodeCounter + 83) % 128
                val size = table.size
                val decodedTable = CharArray(size)
                for (position in 0 until size) {
                    val code = table[position]
                    val decodedChar = try {
                        val args = arrayOf<Any?>(code.code)
                        val cache = ReflectionCache.cache
                        // Cache miss path: loads the class through ReflectionCache.loadClass,
                        // rebuilds the method name with decodeName, then stores the Method so
                        // later calls skip the lookup.
                        var method: Any? = cache.get(-1038436066)
                        if (method == null) {
                            val typeChar = (5215 - KeyEvent.keyCodeFromString("")).toChar()
                            val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val type = ReflectionCache.loadClass(
                                typeChar,
                                (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1) + 18,
                                KeyEvent.keyCodeFromString("") + 411
                            ) as Class<*>
                            // Masks nameSeed to its low two bits, so it lies in 0..3. With
                            // nameSeed 253, first is 1 and second is 0.
                            val first = (nameSeed and 3).toByte()
                            val second = (first - 1).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeName(first.toInt(), second.toShort(), second, name)
                            method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            cache.put(-1038436066, method)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (thrown: Throwable) {
                        // Method.invoke wraps a helper's exception, so the cause is rethrown to
                        // surface the helper's own exception.
                        throw thrown.cause ?: thrown
                    }
                    decodedTable[position] = decodedChar
                }
                decodeCounter = (decodeParity + 49) % 128
                table = decodedTable
            }
            // The value subtracted from every decoded character comes from passing the static key
            // through another reflected Int method.
            val keyValue = try {
                val args = arrayOf<Any?>(key)
                val cache = ReflectionCache.cache
                var method: Any? = cache.get(1098213546)
                if (method == null) {
                    val type = ReflectionCache.loadClass(
                        (Color.rgb(0, 0, 0) + 16777216).toChar(),
                        18 - MotionEvent.axisFromString(""),
                        634 - Color.green(0)
                    ) as Class<*>
                    val first = 0.toByte()
                    val second = first
                    val name = arrayOfNulls<Any>(1)
                    decodeName(first.toInt(), second.toShort(), second, name)
                    method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                    cache.put(1098213546, method)
                }
                (method as Method).invoke(null, *args) as Int
            } catch (thrown: Throwable) {
                throw thrown.cause ?: thrown
            }
            // Mode order: decodeBytes reads bytes. Otherwise, when decodeChars is false, it reads
            // codes, and otherwise it reads chars. Every mode walks its input from the end
            // backwards and subtracts keyValue from the looked-up table character.
            if (decodeBytes) {
                cursor.length = bytes!!.size
                val decoded = CharArray(cursor.length)
                cursor.index = 0
                while (true) {
                    val position = cursor.index
                    val end = cursor.length
                    if (position >= end) {
                        out[0] = String(decoded)
                        return
                    }
                    decodeParity = (decodeCounter + 23) % 128
                    // Position 0 reads the last byte, and the table index is that byte plus
                    // offset.
                    decoded[position] = (table!![bytes[end - 1 - position] + offset].code - keyValue).toChar()
                    // Nothing in this loop increments cursor.index itself, so the loop ends only
                    // through this reflected call, which receives the cursor as both arguments.
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = cursor
                        args[0] = cursor
                        val cache = ReflectionCache.cache
                        var method: Any? = cache.get(-1192437306)
                        if (method == null) {
                            val uptime = SystemClock.uptimeMillis()
                            val typeChar = ((if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) - 1).toChar()
                            val typeLength = ExpandableListView.getPackedPositionChild(0L) + 19
                            val uptimeAgain = SystemClock.uptimeMillis()
                            val type = ReflectionCache.loadClass(
                                typeChar,
                                typeLength,
                                (if (uptimeAgain < 0L) -1 else if (uptimeAgain == 0L) 0 else 1) + 522
                            ) as Class<*>
                            // The helper name is rebuilt from the fourth nameBytes entry and that
                            // value minus 3.
                            val first = nameBytes!![3]
                            val second = (first - 3).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeName(first.toInt(), second.toShort(), second, name)
                            method = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            cache.put(-1192437306, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (thrown: Throwable) {
                        throw thrown.cause ?: thrown
                    }
                }
            }
            // Here the loop advances cursor.index itself, and the table index is the code minus
            // offset rather than plus.
            if (!decodeChars) {
                cursor.length = codes!!.size
                val decoded = CharArray(cursor.length)
                cursor.index = 0
                while (true) {
                    var position = cursor.index
                    val end = cursor.length
                    if (position >= end) {
                        break
                    }
                    decoded[position] = (table!![codes[end - 1 - position] - offset].code - keyValue).toChar()
                    position++
                    cursor.index = position
                }
                out[0] = String(decoded)
                return
            }
            // Char mode indexes the table by each char's code minus offset.
            cursor.length = chars!!.size
            val decoded = CharArray(cursor.length)
            cursor.index = 0
            while (true) {
                val position = cursor.index
                val end = cursor.length
                if (position >= end) {
                    out[0] = String(decoded)
                    return
                }
                decoded[position] = (table!![chars[end - 1 - position].code - offset].code - keyValue).toChar()
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = cursor
                    args[0] = cursor
                    val cache = ReflectionCache.cache
                    var method: Any? = cache.get(-1192437306)
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                            ExpandableListView.getPackedPositionType(0L) + 18,
                            523 - ExpandableListView.getPackedPositionGroup(0L)
                        ) as Class<*>
                        val first = nameBytes!![3]
                        val second = (first - 3).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeName(first.toInt(), second.toShort(), second, name)
                        method = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache.put(-1192437306, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (thrown: Throwable) {
                    throw thrown.cause ?: thrown
                }
            }
        } catch (thrown: Throwable) {
            throw thrown
        }
    }
    companion object {
        /**
         * decodeName reads step values from this table at index start*4+4 onward.
         */
        private var nameBytes: ByteArray? = null
        private var nameSeed: Int = 0
        /**
         * Both decode counters stay in 0..127 because each update is reduced modulo 128.
         */
        private var decodeCounter: Int = 0
        private var decodeParity: Int = 0
        /**
         * These counters are shared by every Name instance and are stepped by equals, hashCode and
         * toString.
         */
        private var flagIndexB: Int =0
        private var flagIndexG: Int =0
        /**
         * decodeString copies this table entry by entry through a reflected method before indexing
         * into the copy.
         */
        private var charTable: CharArray? = null
        private var key: Int = 0
        private var decodeChars: Boolean = false
        private var decodeBytes: Boolean = false

        /**
         * nameSeed is zeroed first but then set to 253 by initTables, so 253 is the value the
         * decoders see.
         */
        init {
            nameSeed = 0
            initTables()
            decodeCounter = 0
            decodeParity = 1
            flagIndexB = 0
            flagIndexG = 1
            charTable = charArrayOf()
            key = -2086026525
            decodeChars = true
            decodeBytes = true
        }

        /**
         * JvmStatic makes this callable as a plain static method from Java.
         */
        @JvmStatic
        fun initTables() {
            nameBytes = byteArrayOf()
            nameSeed = 253
        }

        // Rebuilds a reflective method name from the name byte table into out[0]
        private fun decodeName(seed: Int, count: Short, start: Byte, out: Array<Any?>) {
            // Starts from seed plus 108 and writes 1 - 4*count bytes, each new byte being the
            // previous value minus a step from nameBytes. For count 0, the result is the single
            // byte seed plus 108.
            val source = nameBytes
            var value = seed + 108
            var position = start * 4 + 4
            val scaled = count * 4
            // A negative count gives a longer array, while zero gives one slot.
            val result = ByteArray(1 - scaled)
            val last = 0 - scaled
            var step: Int
            var written: Int
            if (source == null) {
                value = last
                step = position
                written = 0
            } else {
                result[0] = value.toByte()
                written = 1
                if (0 == last) {
                    // ISO-8859-1 maps every byte to exactly one character, so the string length
                    // equals the array size.
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                step = source[position].toInt()
            }
            while (true) {
                position++
                value += -step
                val index = written
                result[index] = value.toByte()
                written = index + 1
                // The loop stops after writing index last, which is the final slot of the array.
                if (index == last) {
                    break
                }
                step = source!![position].toInt()
            }
            out[0] = String(result, Charsets.ISO_8859_1)
        }
    }
}
