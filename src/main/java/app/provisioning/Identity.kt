/*
 * Holds an id and name pair mapped by Gson, with value equality, a hash and a text form. The
 * accessors and overrides step two static counters, accessState and accessStep, modulo 128, so
 * every instance shares them. toString gets three literal pieces from decodeString, which runs
 * CharDecoder over its text and then passes each character through a method found by reflection
 * and kept in ReflectionCache. buildName produces those method names from lookupBytes, which
 * initTable fills when the companion object loads.
 */
package app.provisioning

import android.graphics.Color
import android.media.AudioTrack
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.lorvotor.api.ble.reflect.StringAppender
import com.decode.runtime.CharDecoder
import com.decode.runtime.reflect.ReflectionCache
import com.google.gson.annotations.SerializedName
import com.selbevia.origo.api.logger.AppLogger
import java.lang.reflect.Method

class Identity(
    @SerializedName("id") private var id: String,
    @SerializedName("name") private var name: String
) {
    /**
     * Sets accessState to (accessStep + 113) % 128, then sets accessStep to that value plus 93,
     * modulo 128. From the starting accessStep of 1 the sum is 114, so the id is returned and
     * accessStep becomes 207 % 128 = 79.
     */
    fun getId(): String {
        val step = accessStep + 113
        var state = step % 128
        accessState = state
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        val value = id
        state += 93
        accessStep = state % 128
        return value
    }

    fun getName(): String {
        val step = accessStep
        val value = name
        accessState = (step + 43) % 128
        return value
    }

    /**
     * Tests reference identity first, then type, then id, then name, so a mismatched id returns
     * false without reading name.
     */
    override fun equals(other: Any?): Boolean {
        var step = (accessState + 27) % 128
        accessStep = step
        val result = true
        if (this === other) {
            step += 101
            accessState = step % 128
            return true
        }
        if (other !is Identity) {
            step += 5
            accessState = step % 128
            return false
        }
        if (id != other.id) return false
        if (name != other.name) {
            val next = accessState + 31
            accessStep = next % 128
            return if (next % 2 != 0) false else result
        }
        accessState = (accessStep + 83) % 128
        return true
    }

    /**
     * From accessStep 1 the step is 122, which is even, so the hash is 31 * id.hashCode() +
     * name.hashCode().
     */
    override fun hashCode(): Int {
        val step = accessStep + 121
        accessState = step % 128
        val idHash = if (step % 2 != 0) id.hashCode() ushr 115 else id.hashCode() * 31
        return name.hashCode() + idHash
    }

    /**
     * AppLogger.append joins the first decoded piece with id into builder. The interned second
     * piece and name are appended next, and StringAppender.appendAndBuild adds the third piece and
     * produces the string.
     */
    override fun toString(): String {
        val holder = arrayOf<Any?>(this)
        System.identityHashCode(this)
        val self = holder[0] as Identity
        val identityId = self.id
        val identityName = self.name
        val builder = StringBuilder(63)
        val firstSeed = TextUtils.indexOf("", '0', 0) + 1
        val firstPart = arrayOfNulls<Any>(1)
        decodeString("", firstSeed, firstPart)
        AppLogger.append(firstPart[0] as String, identityId, builder)
        val secondSeed = -1 - TextUtils.indexOf("", '0', 0, 0)
        val secondPart = arrayOfNulls<Any>(1)
        decodeString("", secondSeed, secondPart)
        val withName = builder.append((secondPart[0] as String as java.lang.String).intern()).append(identityName)
        // View.getDefaultSize(0, 0) returns its size argument 0 for an unspecified measure spec,
        // so the third piece is decoded with seed 0.
        val defaultSize = View.getDefaultSize(0, 0)
        val thirdPart = arrayOfNulls<Any>(1)
        decodeString("", defaultSize, thirdPart)
        val result: String = StringAppender.appendAndBuild(thirdPart[0] as String, withName)
        accessState = (accessStep + 69) % 128
        return result
    }

    companion object {
        /**
         * Declared above the init block so that its null initializer runs first and the table set
         * by initTable is not overwritten.
         */
        @JvmField
        var lookupBytes: ByteArray? = null

        init {
            initTable()
        }

        @JvmField
        var decodeRound = 0

        @JvmField
        var decodeStep = 1

        /**
         * Shared by all Identity instances; every write in this class is taken modulo 128, so both
         * stay in 0..127.
         */
        @JvmField
        var accessState = 0

        @JvmField
        var accessStep = 1

        @JvmField
        val decodeKey = 724934716009708059L

        /**
         * Builds a short string from the lookup table and stores it in out[0].
         */
        @JvmStatic
        fun buildName(length: Short, offset: Byte, base: Int, out: Array<Any?>) {
            // Both callers pass length 0 and offset 0, so bytes has one element and the loop
            // returns after writing it, without reading the table. A negative length n yields 1 -
            // 3n bytes, for example -1 gives 4.
            var tableIndex = 3 - offset * 2
            val scaled = length * 3
            var value = base + 102
            val bytes = ByteArray(1 - scaled)
            val last = 0 - scaled
            val table = lookupBytes
            var pos: Int
            if (table == null) {
                pos = 0
                value = tableIndex + value
            } else {
                pos = 0
            }
            while (true) {
                bytes[pos] = value.toByte()
                tableIndex++
                val next = pos + 1
                if (pos == last) {
                    // each byte becomes one char
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                // Each further byte adds the next table byte to the running value. With offset 0
                // the first index read is 4, since tableIndex starts at 3 and is bumped before the
                // read.
                val tableByte = table!![tableIndex]
                pos = next
                value = tableByte + value
            }
        }

        /**
         * Decodes an obfuscated string and stores the result in out[0].
         */
        @JvmStatic
        fun decodeString(text: String, seed: Int, out: Array<Any?>) {
            // The first four decoded chars stay unchanged and act as a key. Each later char is
            // xored with decoded[index % 4] and passed, with its position and decodeKey, to a
            // reflected method whose result replaces it. For example, index 6 uses decoded[2] and
            // position 2.
            decodeStep = (decodeRound + 33) % 128
            val chars = text.toCharArray()
            decodeRound = (decodeStep + 17) % 128
            val cursor = CharDecoder()
            val key = decodeKey
            val decoded = CharDecoder.decode(0xf794b2dfeae2ef87uL.toLong() xor key, chars, seed)
            cursor.index = 4
            decodeStep = (decodeRound + 59) % 128
            while (true) {
                // Nothing in this method changes cursor.index after it is set to 4, so the loop
                // relies on the second reflected call, which receives the cursor, to advance it.
                val index = cursor.index
                if (index >= decoded.size) {
                    break
                }
                val position = index - 4
                cursor.position = position
                val mixed = (decoded[index].code xor decoded[index % 4].code).toLong()
                val positionValue = position.toLong()
                decoded[index] = try {
                    val args = arrayOf<Any?>(mixed, positionValue, key)
                    val cache = ReflectionCache.cache
                    var method = cache[-420489294]
                    if (method == null) {
                        val charClass = ReflectionCache.loadClass(
                            (KeyEvent.getDeadChar(0, 0) + 28762).toChar(),
                            24 - Color.blue(0),
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 269
                        ) as Class<*>
                        val zero: Byte = 0
                        val nameOut = arrayOfNulls<Any>(1)
                        buildName(zero.toShort(), zero, (zero + 1).toByte().toInt(), nameOut)
                        method = charClass.getMethod(
                            nameOut[0] as String,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType
                        )
                        cache[-420489294] = method
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (t: Throwable) {
                    // Method.invoke wraps exceptions from the target in InvocationTargetException.
                    // Rethrowing its cause surfaces the target's own exception, or the throwable
                    // itself when there is no cause.
                    throw t.cause ?: t
                }
                try {
                    val args = arrayOf<Any?>(cursor, cursor)
                    val cache = ReflectionCache.cache
                    var method = cache[-1205371658]
                    if (method == null) {
                        val typeChar = (ExpandableListView.getPackedPositionChild(0L) + 20473).toChar()
                        val nameLength = (ViewConfiguration.getTapTimeout() shr 16) + 18
                        val maxVolume = AudioTrack.getMaxVolume()
                        val stepClass = ReflectionCache.loadClass(
                            typeChar,
                            nameLength,
                            (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 596
                        ) as Class<*>
                        val zero: Byte = 0
                        val nameOut = arrayOfNulls<Any>(1)
                        buildName(zero.toShort(), zero, zero.toInt(), nameOut)
                        method = stepClass.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                        cache[-1205371658] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                decodeStep = (decodeRound + 11) % 128
            }
            // Keeps only the chars after the four key chars, so a decoded array of exactly four
            // gives an empty string.
            out[0] = String(decoded, 4, decoded.size - 4)
        }

        @JvmStatic
        fun initTable() {
            lookupBytes = byteArrayOf()
        }
    }
}
