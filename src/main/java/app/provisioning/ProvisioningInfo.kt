/*
 * Holds a provisioning ID and status code that Gson fills through the SerializedName keys, and
 * renders them as text built from pieces decoded at runtime. toString calls decode three times,
 * for a prefix, a middle and a suffix. decode turns characters of encodedChars into a String
 * through methods it finds by reflection, and it caches each Method in ReflectionCache.methods
 * under a fixed integer key. decodeName builds the names of those methods from nameBytes. equals,
 * hashCode, toString and decode also step counters kept in the companion object, and every
 * instance shares those counters.
 */
package app.provisioning

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.lorvotor.api.ble.reflect.StringAppender
import com.google.gson.annotations.SerializedName
import com.strings.runtime.DecodeState2
import com.strings.runtime.reflect.ReflectionCache
import java.lang.reflect.Method

/**
 * Gson sets both private fields by the keys in SerializedName; equals, hashCode and toString are
 * overridden here, so the versions a data class would generate are not used.
 */
data class ProvisioningInfo(
    @SerializedName("provisioning_id")
    private val provisioningId: String,

    @SerializedName("statusCode")
    private val statusCode: Int
) {
    override fun equals(other: Any?): Boolean {
        // Steps the shared counter on every call and keeps it in 0..127; with checkCounter at 0 it
        // becomes 77.
        checkParity = (checkCounter + 77) % 128
        // Identity is checked before the type, so comparing an instance with itself never reaches
        // the field checks.
        if (this === other) {
            return true
        }
        if (other !is ProvisioningInfo) {
            return false
        }
        if (provisioningId != other.provisioningId) {
            val next = checkParity + 67
            checkCounter = next % 128
            return next % 2 != 0
        }
        // Reached only when both IDs are equal.
        if (statusCode != other.statusCode) {
            checkParity = (checkCounter + 43) % 128
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Picks the formula from the parity of checkCounter + 15; with checkCounter at 0 that is
        // 15, which is odd, so the second branch runs.
        val next = checkCounter + 15
        checkParity = next % 128
        return if (next % 2 == 0) {
            (provisioningId.hashCode() ushr 29) % statusCode.hashCode()
        } else {
            // Combines both fields with the usual multiplier of 31, over the same two fields that
            // equals compares.
            provisioningId.hashCode() * 31 + statusCode.hashCode()
        }
    }

    /**
     * Assembles decoded prefix, provisioningId, decoded middle and statusCode in the builder, then
     * returns what StringAppender.appendAndBuild makes from the decoded suffix and that builder.
     */
    override fun toString(): String {
        val id = provisioningId
        val code = statusCode
        // 74 is only the starting capacity; StringBuilder grows if the text is longer.
        val builder = StringBuilder(74)
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        // The key, length and offset of each decode call come from platform calls with constant
        // inputs, turned into numbers by sign tests; here a positive timeout gives 1 - 1, which is
        // char code 0.
        val prefixKey = ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) - 1).toChar()
        // View.resolveSize(0, 0) resolves size 0 under an unspecified measure spec to 0, so the
        // length is 33.
        val prefixLength = 33 - View.resolveSize(0, 0)
        // Thread priorities run from -20 to 19, so adding 20 gives 0..39, and shifting right by 6
        // turns any of those into 0.
        val prefixOffset = (android.os.Process.getThreadPriority(0) + 20) shr 6
        // decode writes its result into slot 0 of this one-element array instead of returning it.
        val prefix = arrayOfNulls<Any>(1)
        decode(prefixKey, prefixLength, prefixOffset, prefix)
        // The cast to java.lang.String reaches intern, which returns the pooled instance of the
        // decoded text.
        val withId = builder.append((prefix[0] as java.lang.String).intern()).append(id)
        val middleKey = ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 4560).toChar()
        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
        val middleLength = (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 14
        val quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        // convertQuartSecToDecDegrees(0) is 0.0, so the sign test adds 0 and the offset is 33.
        val middleOffset = (if (quartSecDegrees > 0.0) 1 else if (quartSecDegrees == 0.0) 0 else -1) + 33
        val middle = arrayOfNulls<Any>(1)
        decode(middleKey, middleLength, middleOffset, middle)
        val withCode = withId.append((middle[0] as java.lang.String).intern()).append(code)
        val suffixKey = TextUtils.indexOf("", "", 0, 0).toChar()
        val suffixLength = KeyEvent.getDeadChar(0, 0) + 1
        val suffixOffset = 46 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
        val suffix = arrayOfNulls<Any>(1)
        decode(suffixKey, suffixLength, suffixOffset, suffix)
        // The suffix and the builder, which already holds the other four pieces, go to
        // StringAppender.appendAndBuild, and its result is the returned text.
        val text = StringAppender.appendAndBuild(suffix[0] as String, withCode)
        checkParity = (checkCounter + 43) % 128
        return text
    }

    companion object {
        /**
         * Source bytes for decodeName; initNameBytes sets it from the init block.
         */
        var nameBytes: ByteArray? = null
        /**
         * decode steps decodeCounter and decodeParity, and equals, hashCode and toString step
         * checkCounter and checkParity, each modulo 128; the parity of a step picks between code
         * paths.
         */
        var decodeCounter: Int
        var decodeParity: Int
        var checkCounter: Int
        var checkParity: Int
        val encodedChars: CharArray
        /**
         * Passed unchanged as the third argument of the per-character decoding call.
         */
        val decodeKey: Long

        init {
            // Runs before the counters and tables are set, so nameBytes is assigned when the
            // companion is first used.
            initNameBytes()
            decodeCounter = 0
            decodeParity = 1
            checkCounter = 0
            checkParity = 1
            encodedChars = charArrayOf()
            decodeKey = -7690558164591055313L
        }

        // Decodes `length` characters of encodedChars starting at `offset` through reflectively loaded helpers.
        @JvmStatic
        fun decode(key: Char, length: Int, offset: Int, out: Array<Any?>) {
            // Carries the loop index through both phases; the reflective call that takes (state,
            // state) receives it.
            val state = DecodeState2()
            // Holds one decoded Long per output character until phase two narrows them to chars.
            val values = LongArray(length)
            state.index = 0
            decodeParity = (decodeCounter + 45) % 128
            // Phase one fills values while state.index is below length; nothing in this class
            // moves state.index inside the loop, so the loop relies on the (state, state) call to
            // reach length.
            while (true) {
                val position = state.index
                val bytes = nameBytes
                // Phase two starts once every position is filled; it resets the index and converts
                // each value in turn.
                if (position >= length) {
                    val chars = CharArray(length)
                    state.index = 0
                    decodeCounter = (decodeParity + 41) % 128
                    while (true) {
                        val current = state.index
                        if (current >= length) {
                            out[0] = String(chars)
                            return
                        }
                        // toInt().toChar() keeps only the low 16 bits of each Long.
                        chars[current] = values[current].toInt().toChar()
                        try {
                            val args = arrayOf<Any?>(state, state)
                            val methods = ReflectionCache.methods
                            // A hit reuses the cached Method; only a miss loads the class, builds
                            // the name and stores the result, so later calls skip that work.
                            var method = methods[1025659173]
                            if (method == null) {
                                val type = ReflectionCache.loadClass((3344 - ImageFormat.getBitsPerPixel(0)).toChar(),
                                        (ViewConfiguration.getFadingEdgeLength() shr 16) + 18, Color.blue(0) + 579) as Class<*>
                                val first: Byte = 0
                                val nameLength = bytes!!.size.toByte()
                                val names = arrayOfNulls<Any>(1)
                                decodeName(first, first, nameLength, names)
                                method = type.getMethod(names[0] as String, Any::class.java, Any::class.java)
                                methods[1025659173] = method
                            }
                            (method as Method).invoke(null, *args)
                        } catch (t: Throwable) {
                            // Method.invoke wraps what the target throws in
                            // InvocationTargetException, so rethrowing the cause surfaces the
                            // original exception, or t itself when it has no cause.
                            throw t.cause ?: t
                        }
                    }
                }
                // Nothing in this class changes decodeCounter during phase one, so step, and with
                // it the branch below, stays the same for each position of one call; with
                // decodeCounter at 0, step is 41, which is odd, and the else branch runs.
                val step = decodeCounter + 41
                decodeParity = step % 128
                val parity = step % 2
                val cipherKey = decodeKey
                val chars = encodedChars
                // Both branches run the same three reflective steps and differ only in how they
                // pick the character to read.
                if (parity == 0) {
                    val encoded = chars[offset ushr position]
                    // First step: maps the character's code to a Long seed through a one-int
                    // method cached under -1038763767.
                    val seed = try {
                        val args = arrayOf<Any?>(encoded.code)
                        val methods = ReflectionCache.methods
                        var method = methods[-1038763767]
                        if (method == null) {
                            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                            val type = ReflectionCache.loadClass((5214
                                    - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)).toChar(),
                                    19 - View.combineMeasuredStates(0, 0),
                                    (ViewConfiguration.getLongPressTimeout() shr 16) + 411) as Class<*>
                            val first: Byte = 0
                            val names = arrayOfNulls<Any>(1)
                            decodeName(first, first, first, names)
                            method = type.getMethod(names[0] as String, Int::class.javaPrimitiveType)
                            methods[-1038763767] = method
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    val current = state.index.toLong()
                    // Second step: combines seed, the current index, decodeKey and the code of key
                    // into the decoded value.
                    val decoded = try {
                        val args = arrayOf<Any?>(seed, current, cipherKey, key.code)
                        val methods = ReflectionCache.methods
                        var method = methods[423834831]
                        if (method == null) {
                            val classKey = (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
                            val classLength = TextUtils.lastIndexOf("", '0', 0) + 20
                            val maxVolume = AudioTrack.getMaxVolume()
                            val type = ReflectionCache.loadClass(classKey, classLength,
                                    (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 465) as Class<*>
                            val first: Byte = 0
                            val names = arrayOfNulls<Any>(1)
                            decodeName(first, first, (first + 3).toByte(), names)
                            val longType = Long::class.javaPrimitiveType
                            method = type.getMethod(names[0] as String, longType, longType, longType, Int::class.javaPrimitiveType)
                            methods[423834831] = method
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    // Stored at position, the index read at the top of this pass.
                    values[position] = decoded
                    // Third step: passes state twice to the method cached under 1025659173, the
                    // same one that phase two calls.
                    try {
                        val args = arrayOf<Any?>(state, state)
                        val methods = ReflectionCache.methods
                        var method = methods[1025659173]
                        if (method == null) {
                            val classKey = (Drawable.resolveOpacity(0, 0) + 3345).toChar()
                            val classLength = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 18
                            val complexToFloat = TypedValue.complexToFloat(0)
                            val type = ReflectionCache.loadClass(classKey, classLength,
                                    (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 579) as Class<*>
                            val first: Byte = 0
                            val nameLength = bytes!!.size.toByte()
                            val names = arrayOfNulls<Any>(1)
                            decodeName(first, first, nameLength, names)
                            method = type.getMethod(names[0] as String, Any::class.java, Any::class.java)
                            methods[1025659173] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                } else {
                    // Reads the character at offset + position; for example, offset 33 at position
                    // 2 reads encodedChars[35].
                    val encoded = chars[offset + position]
                    val seed = try {
                        val args = arrayOf<Any?>(encoded.code)
                        val methods = ReflectionCache.methods
                        var method = methods[-1038763767]
                        if (method == null) {
                            val type = ReflectionCache.loadClass((5215 - Gravity.getAbsoluteGravity(0, 0)).toChar(),
                                    19 - TextUtils.indexOf("", ""), android.os.Process.getGidForName("") + 412) as Class<*>
                            val first: Byte = 0
                            val names = arrayOfNulls<Any>(1)
                            decodeName(first, first, first, names)
                            method = type.getMethod(names[0] as String, Int::class.javaPrimitiveType)
                            methods[-1038763767] = method
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    val current = state.index.toLong()
                    val decoded = try {
                        val args = arrayOf<Any?>(seed, current, cipherKey, key.code)
                        val methods = ReflectionCache.methods
                        var method = methods[423834831]
                        if (method == null) {
                            val classKey = (Color.rgb(0, 0, 0) + 16777216).toChar()
                            val classLength = 19 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                            val type = ReflectionCache.loadClass(classKey, classLength,
                                    (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 466) as Class<*>
                            val first: Byte = 0
                            val names = arrayOfNulls<Any>(1)
                            decodeName(first, first, (first + 3).toByte(), names)
                            val longType = Long::class.javaPrimitiveType
                            method = type.getMethod(names[0] as String, longType, longType, longType, Int::class.javaPrimitiveType)
                            methods[423834831] = method
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    values[position] = decoded
                    try {
                        val args = arrayOf<Any?>(state, state)
                        val methods = ReflectionCache.methods
                        var method = methods[1025659173]
                        if (method == null) {
                            val type = ReflectionCache.loadClass((3345
                                    - (ViewConfiguration.getScrollBarSize() shr 8)).toChar(), 18 - Color.red(0),
                                    TextUtils.indexOf("", '0', 0, 0) + 580) as Class<*>
                            val first: Byte = 0
                            val nameLength = bytes!!.size.toByte()
                            val names = arrayOfNulls<Any>(1)
                            decodeName(first, first, nameLength, names)
                            method = type.getMethod(names[0] as String, Any::class.java, Any::class.java)
                            methods[1025659173] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                }
            }
        }

        // Builds a reflective member name from nameBytes.
        @JvmStatic
        fun decodeName(first: Byte, second: Byte, third: Byte, out: Array<Any?>) {
            // The first byte written is third * 2 + 98, so third 0 gives 98 and third 3 gives 104.
            var value = third * 2 + 98
            // length is first * 3 + 1; each caller here passes first as 0, so each name is one
            // byte long.
            val length = first * 3 + 1
            var index = 3 - second * 4
            val bytes = ByteArray(length)
            val source = nameBytes
            var position = 0
            // With no source, the starting value comes from index and length instead of third.
            if (source == null) {
                value = index + -length
            }
            // With length 1 the loop returns right after writing the first byte, so source is
            // never read; longer names read source from index 4 on and subtract each byte from
            // value.
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                index++
                if (next == length) {
                    // ISO-8859-1 maps each byte to the char with the same unsigned value, so
                    // negative bytes become 128..255.
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val current = source!![index]
                position = next
                value += -current
            }
        }

        @JvmStatic
        fun initNameBytes() {
            nameBytes = byteArrayOf()
        }
    }
}
