/*
 * Holds a provisioning id and an integer status code mapped by Gson, with value equality, a hash
 * and a text form. The accessor and the overrides step two static counters, accessState and
 * accessStep, modulo 128, so every instance shares them. toString gets three literal pieces from
 * decodeString, whose six arguments are fixed numbers shifted by platform values. decodeString
 * works out a character count through a reflected call, optionally reads it from cipherBytes, then
 * builds the characters one by one. The reflected methods are found by names from buildName, and
 * the four name builds subtract 3 from tableOffset, so they depend on initTable having run.
 */
package app.provisioning

import android.graphics.Color
import android.graphics.PointF
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.lorvotor.api.ble.reflect.StringAppender
import com.decode.runtime.DecodeCursor2
import com.decode.runtime.reflect.ReflectionCache
import com.google.gson.annotations.SerializedName
import com.selbevia.origo.api.logger.AppLogger
import java.lang.reflect.Method

class ProvisioningResult(
    @SerializedName("provisioning_id") private var provisioningId: String,
    @SerializedName("statusCode") private var statusCode: Int
) {
    /**
     * From accessStep 1, state is 120 and next is 123, so accessStep becomes 123 and the status
     * code is returned.
     */
    fun getStatusCode(): Int {
        val state = (accessStep + 119) % 128
        accessState = state
        val value = statusCode
        val next = state + 3
        accessStep = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return value
    }

    /**
     * Compares identity, type, provisioningId, then statusCode, so a differing id returns false
     * before the status codes are read.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            accessState = (accessStep + 107) % 128
            return true
        }
        if (other !is ProvisioningResult) return false
        if (provisioningId != other.provisioningId) {
            accessStep = (accessState + 105) % 128
            return false
        }
        if (statusCode != other.statusCode) {
            val step = accessStep + 103
            accessState = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return false
        }
        return true
    }

    /**
     * Int.hashCode() is the value itself, so the result is 31 * provisioningId.hashCode() +
     * statusCode. An id whose hash is 97 with status 200 gives 3007 + 200 = 3207.
     */
    override fun hashCode(): Int {
        accessState = (accessStep + 11) % 128
        val idHash = provisioningId.hashCode() * 31
        val result = statusCode.hashCode() + idHash
        accessState = (accessStep + 99) % 128
        return result
    }

    /**
     * Built the same way as Identity.toString: AppLogger.append joins the first piece with id, the
     * interned second piece comes before code, and StringAppender.appendAndBuild adds the third.
     */
    override fun toString(): String {
        val id = this.provisioningId
        val code = this.statusCode
        val builder = StringBuilder(77)
        val firstShift = (26 - (ViewConfiguration.getTapTimeout() shr 16)).toShort()
        // View.getDefaultSize(0, 0) is 0 for an unspecified spec, so firstLengthSeed is -109 and
        // firstStart is 2048760006.
        val firstLengthSeed = View.getDefaultSize(0, 0) - 109
        val firstStart = 2048760006 - View.getDefaultSize(0, 0)
        val firstMask = (ViewConfiguration.getWindowTouchSlop() shr 8).toByte()
        val firstCharSeed = 344582013 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
        val firstPart = arrayOfNulls<Any>(1)
        decodeString(firstMask, firstLengthSeed, firstShift, firstStart, firstCharSeed, firstPart)
        AppLogger.append(firstPart[0] as String, id, builder)
        val secondShift = (TextUtils.lastIndexOf("", '0', 0, 0) + 34).toShort()
        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
        val secondLengthSeed = -109 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)
        val secondStart = TextUtils.lastIndexOf("", '0', 0, 0) + 2048760043
        // getPackedPositionChild(0L) returns -1 because a packed value of 0 is not a child
        // position, so secondMask is 0. Color.red(0) is also 0, so secondCharSeed is 344581978.
        val secondMask = (ExpandableListView.getPackedPositionChild(0L) + 1).toByte()
        val secondCharSeed = Color.red(0) + 344581978
        val secondPart = arrayOfNulls<Any>(1)
        decodeString(secondMask, secondLengthSeed, secondShift, secondStart, secondCharSeed, secondPart)
        val withCode = builder.append((secondPart[0] as String as java.lang.String).intern()).append(code)
        val thirdShift = (-57 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toShort()
        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        val thirdLengthSeed = (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) - 110
        val thirdStart = (ViewConfiguration.getPressedStateDuration() shr 16) + 2048760055
        // resolveSizeAndState(0, 0, 0) returns 0 and PointF.length(0, 0) is 0, so thirdMask is 0
        // and thirdCharSeed is 344581975.
        val thirdMask = View.resolveSizeAndState(0, 0, 0).toByte()
        val length = PointF.length(0.0f, 0.0f)
        val thirdCharSeed = 344581975 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
        val thirdPart = arrayOfNulls<Any>(1)
        decodeString(thirdMask, thirdLengthSeed, thirdShift, thirdStart, thirdCharSeed, thirdPart)
        val result: String = StringAppender.appendAndBuild(thirdPart[0] as String, withCode)
        val step = accessState + 65
        accessStep = step % 128
        if (step % 2 == 0) {
            val unused = 80 / 0
        }
        return result
    }

    companion object {
        @JvmField
        var lookupBytes: ByteArray? = null

        /**
         * Declared, like lookupBytes, above the init block so that their initializers run first
         * and the values initTable sets, 3 here, are kept.
         */
        @JvmField
        var tableOffset = 0

        init {
            initTable()
        }

        @JvmField
        var decodeRound = 0

        @JvmField
        var decodeStep = 1

        @JvmField
        var accessState = 0

        @JvmField
        var accessStep = 1

        @JvmField
        val lengthKey = 1567296969

        /**
         * Passed as the second argument of the count lookup. Xored with the 64-bit mask and
         * truncated to an Int, it is also added to the count byte read from cipherBytes.
         */
        @JvmField
        val indexKey = -662082913

        @JvmField
        val charKey = 872378913

        /**
         * Read at cursor.offset while characters are built; each byte, xored with the 64-bit mask
         * and truncated, becomes a character delta.
         */
        @JvmField
        val cipherBytes: ByteArray? = byteArrayOf()

        @JvmStatic
        fun initTable() {
            lookupBytes = byteArrayOf()
            tableOffset = 3
        }

        /**
         * Decodes an obfuscated string and stores the result in out[0].
         */
        @JvmStatic
        fun decodeString(mask: Byte, lengthSeed: Int, shift: Short, start: Int, charSeed: Int, out: Array<Any?>) {
            // Gets count from a reflected call on lengthSeed and indexKey. It then appends the
            // first character after a second reflected call on the cursor and builder, and derives
            // each further character from the previous one and a byte of cipherBytes at
            // cursor.offset.
            val indexSeed = indexKey
            val cursor = DecodeCursor2()
            val builder = StringBuilder()
            val offset = tableOffset
            var count = try {
                val args = arrayOf<Any?>(lengthSeed, indexSeed)
                val cache = ReflectionCache.cache
                var method = cache[948881499]
                if (method == null) {
                    val lengthClass = ReflectionCache.loadClass(
                        (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                        19 - TextUtils.lastIndexOf("", '0'),
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 1126
                    ) as Class<*>
                    val first = (offset - 3).toByte()
                    val second = (first + 1).toByte()
                    val nameOut = arrayOfNulls<Any>(1)
                    buildName(first.toInt(), second.toShort(), (second - 1).toByte(), nameOut)
                    method = lengthClass.getMethod(
                        nameOut[0] as String,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    cache[948881499] = method
                }
                (method as Method).invoke(null, *args) as Int
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            // A count of -1 means the length is read from cipherBytes instead; flag then also adds
            // 1 to the starting offset.
            val flag = if (count == -1) 1 else 0
            val lengthMask = lengthKey
            val cipher = cipherBytes
            if (flag != 0) {
                val bytes: ByteArray?
                if (cipher != null) {
                    val size = cipher.size
                    val converted = ByteArray(size)
                    for (n in 0 until size) {
                        val raw = cipher[n]
                        converted[n] = try {
                            val args = arrayOf<Any?>(raw.toInt())
                            val cache = ReflectionCache.cache
                            var method = cache[-1487578790]
                            if (method == null) {
                                val typeChar = View.MeasureSpec.makeMeasureSpec(0, 0).toChar()
                                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                                val byteClass = ReflectionCache.loadClass(
                                    typeChar,
                                    (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 17,
                                    135 - ExpandableListView.getPackedPositionGroup(0L)
                                ) as Class<*>
                                val first = (offset - 3).toByte()
                                val second = (first + 2).toByte()
                                val nameOut = arrayOfNulls<Any>(1)
                                buildName(first.toInt(), second.toShort(), (second - 2).toByte(), nameOut)
                                method = byteClass.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                                cache[-1487578790] = method
                            }
                            (method as Method).invoke(null, *args) as Byte
                        } catch (t: Throwable) {
                            throw t.cause ?: t
                        }
                    }
                    bytes = converted
                } else {
                    bytes = cipher
                }
                // Uses the method cached under the same key as the first count call, so the lookup
                // branch here runs only if that entry is missing.
                val index = try {
                    val args = arrayOf<Any?>(start, lengthMask)
                    val cache = ReflectionCache.cache
                    var method = cache[948881499]
                    if (method == null) {
                        val lengthClass = ReflectionCache.loadClass(
                            (android.os.Process.getGidForName("") + 1).toChar(),
                            19 - MotionEvent.axisFromString(""),
                            1125 - TextUtils.indexOf("", '0')
                        ) as Class<*>
                        val first = (offset - 3).toByte()
                        val second = (first + 1).toByte()
                        val nameOut = arrayOfNulls<Any>(1)
                        buildName(first.toInt(), second.toShort(), (second - 1).toByte(), nameOut)
                        method = lengthClass.getMethod(
                            nameOut[0] as String,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        cache[948881499] = method
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                // The masked cipher byte is truncated to a byte and added to the masked indexKey,
                // and the sum is truncated again, so count lies in -128..127.
                count = ((cipher!![index].toLong() xor 0x85730040d8896af3uL.toLong()).toInt().toByte() +
                    (indexSeed.toLong() xor 0x85730040d8896af3uL.toLong()).toInt()).toByte().toInt()
            }
            // A count of zero or less skips all decoding, and out[0] receives an empty string.
            if (count > 0) {
                decodeRound = (decodeStep + 53) % 128
                // The starting index is start + count - 2, plus the low 32 bits of lengthKey xored
                // with the mask, plus flag.
                cursor.offset = start + count - 2 + (lengthMask.toLong() xor 0x85730040d8896af3uL.toLong()).toInt() + flag
                val charMask = charKey
                // The first character comes from a reflected call that receives the cursor,
                // charSeed, charKey and builder and returns the builder. Whatever
                // cursor.currentChar holds after that call is appended and kept as previousChar.
                val appended = try {
                    val args = arrayOf<Any?>(cursor, charSeed, charMask, builder)
                    val cache = ReflectionCache.cache
                    var method = cache[156159092]
                    if (method == null) {
                        val charClass = ReflectionCache.loadClass(
                            TextUtils.getOffsetBefore("", 0).toChar(),
                            (ViewConfiguration.getTapTimeout() shr 16) + 20,
                            1106 - KeyEvent.getDeadChar(0, 0)
                        ) as Class<*>
                        val first = (offset - 3).toByte()
                        val second = first
                        val nameOut = arrayOfNulls<Any>(1)
                        buildName(first.toInt(), second.toShort(), second, nameOut)
                        method = charClass.getMethod(
                            nameOut[0] as String,
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Any::class.java
                        )
                        cache[156159092] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                (appended as StringBuilder).append(cursor.currentChar)
                cursor.previousChar = cursor.currentChar
                val plain: ByteArray?
                if (cipher != null) {
                    val size = cipher.size
                    val xored = ByteArray(size)
                    for (n in 0 until size) {
                        decodeStep = (decodeRound + 11) % 128
                        xored[n] = (cipher[n].toLong() xor 0x85730040d8896af3uL.toLong()).toInt().toByte()
                    }
                    plain = xored
                } else {
                    plain = cipher
                }
                // counter runs from 1 to count - 1, so together with the first character the
                // result has count characters; for example, count 3 gives two loop passes.
                var counter = 1
                val hasBytes = if (plain != null) 1 else 0
                while (true) {
                    cursor.count = counter
                    if (cursor.count >= count) {
                        break
                    }
                    if (hasBytes == 0) {
                        cursor.offset--
                        throw NullPointerException()
                    }
                    // decodeRound is not changed inside the loop, so step has the same parity on
                    // every pass and all characters of one call take the same branch.
                    val step = decodeRound + 29
                    decodeStep = step % 128
                    if (step % 2 == 0) {
                        val value = (cipher!![cursor.offset].toLong() and 0x85730040d8896af3uL.toLong()).toInt().toByte()
                        cursor.currentChar =
                            (cursor.previousChar.code shl ((value.toInt() shr shift.toInt()).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        // Reads at cursor.offset and then moves it down by one. The new char is
                        // previous + ((byte + shift) as a byte, xored with mask); for example,
                        // previous 65, byte 2, shift 0 and mask 0 give 67.
                        val value = (cipher!![cursor.offset--].toLong() xor 0x85730040d8896af3uL.toLong()).toInt().toByte()
                        cursor.currentChar =
                            (cursor.previousChar.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(cursor.currentChar)
                    cursor.previousChar = cursor.currentChar
                    counter = cursor.count + 1
                }
            }
            out[0] = builder.toString()
        }

        /**
         * Builds a short string from the lookup table and stores it in out[0].
         */
        @JvmStatic
        fun buildName(start: Int, base: Short, half: Byte, out: Array<Any?>) {
            // Writes 1 - 2 * half bytes, so half 0 gives one byte and -2 gives five. Every call in
            // this file passes half 0, and start 0 once tableOffset is 3, so the single byte is
            // 119 - base and the table is not read.
            val doubled = half * 2
            var value = 119 - base
            var tableIndex = 4 - start * 4
            val bytes = ByteArray(1 - doubled)
            val last = 0 - doubled
            val table = lookupBytes
            var pos = -1
            // With no table, value becomes last minus the original value and tableIndex moves up
            // one.
            if (table == null) {
                tableIndex++
                value = -value + last
                pos = -1
            }
            while (true) {
                pos++
                bytes[pos] = value.toByte()
                if (pos == last) {
                    // each byte becomes one char
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                // Each further byte is the running value minus the next table byte, reading from
                // index 4 - 4 * start onward.
                val tableByte = table!![tableIndex]
                tableIndex++
                value = -tableByte + value
            }
        }
    }
}
