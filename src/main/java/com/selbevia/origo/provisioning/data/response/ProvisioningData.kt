/*
 * Holds the three parts of a provisioning response, mapped from JSON field names by Gson, with
 * equality, hashing and text form built from the same three properties. toString gets each label
 * text from decryptString, which builds it from the shared char table through static methods
 * looked up by reflection and cached in ReflectionCache. decodeMethodName builds those method
 * names from the shared key bytes. Both helpers keep their state only in companion fields, so
 * every instance shares one table, one key and one method cache.
 */
package com.selbevia.origo.provisioning.data.response

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.lorvotor.api.ble.reflect.StringAppender
import com.google.gson.annotations.SerializedName
import com.protection.strings.CharCursor
import com.protection.strings.cache.ReflectionCache
import java.io.Serializable
import java.lang.reflect.Method

/**
 * The properties are var, so changing one after the object is stored in a hash-based collection
 * changes its hash code and can make the entry unreachable.
 */
data class ProvisioningData(

    @field:SerializedName("googleWallet")
    var googleWallet: GoogleWallet,

    @field:SerializedName("positioning")
    var origoPositioningResponse: OrigoPositioningResponse,

    @field:SerializedName("seosTsm")
    var seosTsm: SeosTsmResponse,

) : Serializable {

    /**
     * Compares the same three properties in the same order as hashCode, which keeps equal objects
     * at equal hash codes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProvisioningData) return false
        if (googleWallet != other.googleWallet) return false
        if (origoPositioningResponse != other.origoPositioningResponse) return false
        return seosTsm == other.seosTsm
    }

    /**
     * Combines the three hashes as (a * 31 + b) * 31 + c; for hashes 1, 2 and 3 that gives (31 +
     * 2) * 31 + 3 = 1026, and larger values wrap around Int overflow without error.
     */
    override fun hashCode(): Int {
        var result = googleWallet.hashCode()
        result = result * 31 + origoPositioningResponse.hashCode()
        result = result * 31 + seosTsm.hashCode()
        return result
    }

    override fun toString(): String {
        // The capacity of 116 only presizes the buffer; the builder grows if the labels and values
        // need more room.
        val builder = StringBuilder(116)
        val first = arrayOfNulls<Any>(1)
        // Each label comes back through a one-slot array, because decryptString returns nothing
        // and writes its result to out[0].
        decryptString("", true, intArrayOf(), first)
        builder.append((first[0] as String).intern()).append(googleWallet)
        val second = arrayOfNulls<Any>(1)
        decryptString("", false, intArrayOf(), second)
        builder.append((second[0] as String).intern()).append(origoPositioningResponse)
        val third = arrayOfNulls<Any>(1)
        decryptString("", false, intArrayOf(), third)
        builder.append((third[0] as String).intern()).append(seosTsm)
        val last = arrayOfNulls<Any>(1)
        decryptString("", false, intArrayOf(), last)
        // The last label and the builder are handed to StringAppender.appendAndBuild, and its
        // result is what toString returns.
        return StringAppender.appendAndBuild(last[0] as String, builder)
    }

    /**
     * Companion fields are static, so they are shared by every instance and are not part of the
     * serialized form.
     */
    companion object {
        // Encoded bytes from which the reflected method names are built
        private var obfuscationKey: ByteArray? = byteArrayOf()

        // Encoded character table that decryptString reads from
        private var charTable = charArrayOf()

        /**
         * Builds a string from a slice of charTable; params holds start, length, shift and
         * rotation in that order, and data, if not null, is a mask with one byte per output char.
         */
        private fun decryptString(data: String?, flag: Boolean, params: IntArray, out: Array<Any?>) {
            // ISO-8859-1 encodes each char as exactly one byte, so mask position i lines up with
            // output position i.
            val mask = data?.toByteArray(charset("ISO-8859-1"))
            val cursor = CharCursor()
            val start = params[0]
            val length = params[1]
            val shiftAmount = params[2]
            val rotation = params[3]

            // Translate every entry of the shared table through the reflected lookup
            var table = charTable
            val tempTable = CharArray(table.size)
            for (index in tempTable.indices) {
                val code = table[index].code
                tempTable[index] = try {
                    // The Method is found once and stored under a fixed key, so later calls skip
                    // the class lookup and the name decoding.
                    var method = ReflectionCache.cache[105933775]
                    if (method == null) {
                        val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val elapsed = SystemClock.elapsedRealtime()
                        // Each loadClass argument is a constant shifted by the sign (-1, 0 or 1)
                        // of a platform call's result.
                        val cls = ReflectionCache.loadClass(
                            ((if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1) + 24103).toChar(),
                            (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1) + 17,
                            TextUtils.indexOf("", '0', 0) + 710
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(0, 0, 0, name)
                        method = cls.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                        ReflectionCache.cache[105933775] = method
                    }
                    (method as Method).invoke(null, code) as Char
                } catch (t: Throwable) {
                    // Rethrowing the cause unwraps the reflection wrapper, so callers see the
                    // exception the invoked method threw.
                    throw t.cause ?: t
                }
            }
            table = tempTable

            var table_2 = CharArray(length)
            // Keeps only length chars starting at start; a slice running past the table end makes
            // arraycopy throw.
            System.arraycopy(table, start, table_2, 0, length)

            if (mask != null) {
                val decoded = CharArray(length)
                cursor.index = 0
                var previous = '\u0000'
                while (cursor.index < length) {
                    val position = cursor.index
                    val current = table_2[position]
                    // A mask byte of 1 selects one reflected two-int method and any other byte
                    // selects the other; both also receive the previous decoded char, so each
                    // output char depends on the one before it.
                    if (mask[position] == 1.toByte()) {
                        decoded[position] = try {
                            var method = ReflectionCache.cache[-1774870159]
                            if (method == null) {
                                val first = (36664 - Color.argb(0, 0, 0, 0)).toChar()
                                val second = 20 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                                val minVolume = AudioTrack.getMinVolume()
                                val cls = ReflectionCache.loadClass(
                                    first,
                                    second,
                                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 794
                                ) as Class<*>
                                val name = arrayOfNulls<Any>(1)
                                decodeMethodName(6, 0, 0, name)
                                method = cls.getMethod(
                                    name[0] as String,
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType
                                )
                                ReflectionCache.cache[-1774870159] = method
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (t: Throwable) {
                            throw t.cause ?: t
                        }
                    } else {
                        decoded[position] = try {
                            var method = ReflectionCache.cache[1927843407]
                            if (method == null) {
                                val nanos = SystemClock.elapsedRealtimeNanos()
                                val cls = ReflectionCache.loadClass(
                                    ((if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1) + 22461).toChar(),
                                    18 - Process.getGidForName(""),
                                    TextUtils.lastIndexOf("", '0') + 172
                                ) as Class<*>
                                val name = arrayOfNulls<Any>(1)
                                decodeMethodName(5, 0, 0, name)
                                method = cls.getMethod(
                                    name[0] as String,
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType
                                )
                                ReflectionCache.cache[1927843407] = method
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (t: Throwable) {
                            throw t.cause ?: t
                        }
                    }
                    // The char just written becomes the previous value for the next position; the
                    // first position uses the zero char.
                    previous = decoded[cursor.index]
                    // The cursor is advanced by the reflected method
                    try {
                        var method = ReflectionCache.cache[-1513533334]
                        if (method == null) {
                            val cls = ReflectionCache.loadClass(
                                (ExpandableListView.getPackedPositionChild(0L) + 7338).toChar(),
                                (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 20,
                                1067 - TextUtils.getTrimmedLength("")
                            ) as Class<*>
                            // The decodeMethodName arguments for this lookup come from the first
                            // key byte: the offset is that byte minus 1 and the index and length
                            // are the offset minus 2.
                            val offsetByte = (obfuscationKey!![0] - 1).toByte()
                            val indexByte = (offsetByte - 2).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeMethodName(offsetByte.toInt(), indexByte.toInt(), indexByte, name)
                            // The cursor is passed as both arguments, and this loop has no index
                            // step of its own, so it moves forward only if the invoked method
                            // changes cursor.index.
                            method = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            ReflectionCache.cache[-1513533334] = method
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                }
                table_2 = decoded
            }

            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(table_2, 0, copy, 0, length)
                // Rotates left by rotation places: with length 5 and rotation 2, "abcde" becomes
                // "cdeab", since copy[0..1] moves to positions 3 and 4 and copy[2..4] moves to 0
                // through 2.
                val split = length - rotation
                System.arraycopy(copy, 0, table_2, split, rotation)
                System.arraycopy(copy, rotation, table_2, 0, split)
            }

            // Reversal happens after rotation, so the two steps applied in the opposite order
            // would give a different string.
            if (flag) {
                val reversed = CharArray(length)
                cursor.index = 0
                while (cursor.index < length) {
                    reversed[cursor.index] = table_2[length - cursor.index - 1]
                    cursor.index = cursor.index + 1
                }
                table_2 = reversed
            }

            // Subtracts the shift from every char code, for example 'd' with shift 3 becomes 'a';
            // a shift of zero or less leaves the chars unchanged.
            if (shiftAmount > 0) {
                cursor.index = 0
                while (cursor.index < length) {
                    table_2[cursor.index] = table_2[cursor.index] - params[2]
                    cursor.index = cursor.index + 1
                }
            }

            out[0] = String(table_2)
        }

        /**
         * Builds a string of length * 4 + 1 chars, where the first char code is offset + 67 and
         * each later one adds the next key byte, reading from position 4 - index * 3.
         */
        private fun decodeMethodName(offset: Int, index: Int, length: Byte, out: Array<Any?>) {
            val table = obfuscationKey
            var position = 4 - index * 3
            val last = length * 4
            var value = offset + 67
            val bytes = ByteArray(last + 1)
            // With no key array the first value is raised by the start position and reading begins
            // one byte later.
            if (table == null) {
                value += position
                position++
            }
            var i = 0
            while (true) {
                bytes[i] = value.toByte()
                // With length 0 the loop stores a single byte, offset + 67, and returns a one-char
                // string without reading the key.
                if (i == last) {
                    // Each byte becomes a char with a zero high byte
                    out[0] = String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() })
                    return
                }
                i++
                value += table!![position]
                position++
            }
        }
    }
}
