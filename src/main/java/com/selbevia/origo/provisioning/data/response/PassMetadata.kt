/*
 * Holds a pass's display and contact metadata as eleven string properties, with Gson
 * SerializedName keys that match the property names, and value equality over all of them. Its
 * toString interleaves the field values with text pieces produced at runtime by two char-level
 * decoders in the companion. Those decoders call their per-char steps through invokeCached, which
 * resolves a static method by reflection once per integer key, stores it in
 * ReflectionCache.methods and reuses it on later calls. Names for those lookups come from
 * decodeMethodName, which needs methodNameTable and nameSeed set by the companion's init block
 * before any decode runs.
 */
package com.selbevia.origo.provisioning.data.response

import android.graphics.Color
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.lorvotor.api.ble.reflect.StringAppender
import com.guard.strings.CharCipherState
import com.guard.strings.DecodeState5
import com.guard.strings.cache.ReflectionCache
import com.google.gson.annotations.SerializedName
import com.selbevia.origo.api.logger.AppLogger
import java.io.Serializable
import java.lang.reflect.Method

/**
 * Serializable lets instances go through Java serialization, which needs every field to be
 * serializable as well; every field here is a String.
 */
data class PassMetadata(
        @SerializedName("backgroundColor") var backgroundColor: String,
        @SerializedName("backgroundImageId") var backgroundImageId: String,
        @SerializedName("description") var description: String,
        @SerializedName("emailAddress") var emailAddress: String,
        @SerializedName("fontColor") var fontColor: String,
        @SerializedName("iconId") var iconId: String,
        @SerializedName("logoId") var logoId: String,
        @SerializedName("privacyPolicyUrl") var privacyPolicyUrl: String,
        @SerializedName("supportPhoneNumber") var supportPhoneNumber: String,
        @SerializedName("termsOfServiceUrl") var termsOfServiceUrl: String,
        @SerializedName("websiteUrl") var websiteUrl: String
) : Serializable {
    /**
     * Compares all eleven fields in declaration order and returns at the first mismatch; the
     * identity check comes first, and any other type, including null, is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PassMetadata) return false

        if (backgroundColor != other.backgroundColor) return false
        if (backgroundImageId != other.backgroundImageId) return false
        if (description != other.description) return false
        if (emailAddress != other.emailAddress) return false
        if (fontColor != other.fontColor) return false
        if (iconId != other.iconId) return false
        if (logoId != other.logoId) return false
        if (privacyPolicyUrl != other.privacyPolicyUrl) return false
        if (supportPhoneNumber != other.supportPhoneNumber) return false
        if (termsOfServiceUrl != other.termsOfServiceUrl) return false
        if (websiteUrl != other.websiteUrl) return false

        return true
    }

    /**
     * Folds the field hashes with multiplier 31 in the same order that equals checks them, so
     * equal instances hash equally; with only two fields h1 and h2 the result would be 31*h1 + h2,
     * and overflow wraps in Int arithmetic.
     */
    override fun hashCode(): Int {
        var result = backgroundColor.hashCode()
        result = 31 * result + backgroundImageId.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + emailAddress.hashCode()
        result = 31 * result + fontColor.hashCode()
        result = 31 * result + iconId.hashCode()
        result = 31 * result + logoId.hashCode()
        result = 31 * result + privacyPolicyUrl.hashCode()
        result = 31 * result + supportPhoneNumber.hashCode()
        result = 31 * result + termsOfServiceUrl.hashCode()
        result = 31 * result + websiteUrl.hashCode()
        return result
    }

    override fun toString(): String {
        // Capacity 358 only presizes the buffer; longer field values make the StringBuilder grow.
        val builder = StringBuilder(358)
        // Each text piece between fields comes from decryptPairs or decodeShifted with a computed
        // length, and intern() returns the pooled instance for equal strings.
        builder.append(decryptPairs("", 29 - Color.alpha(0)).intern())
        builder.append(backgroundColor)
        // This field, description and supportPhoneNumber go through AppLogger.appendField with
        // their piece instead of direct appends, so their output form depends on that method.
        AppLogger.appendField(decodeShifted(ViewConfiguration.getScrollFriction().compareTo(0.0f) + 19,
                291 - (ViewConfiguration.getJumpTapTimeout() shr 16), "",
                View.MeasureSpec.getMode(0) + 11, false), backgroundImageId, builder)
        AppLogger.appendField(decodeShifted(TextUtils.lastIndexOf("", '0', 0, 0) + 15,
                293 - TextUtils.getTrimmedLength(""), "",
                5 - (ViewConfiguration.getJumpTapTimeout() shr 16), true), description, builder)
        builder.append(decryptPairs("", 14 - TextUtils.indexOf("", '0', 0, 0)).intern())
        builder.append(emailAddress)
        builder.append(decodeShifted((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 12,
                289 - (ViewConfiguration.getTouchSlop() shr 8), "",
                11 - TextUtils.indexOf("", '0', 0), true).intern())
        builder.append(fontColor)
        builder.append(decryptPairs("", (KeyEvent.getMaxKeyCode() shr 16) + 9).intern())
        builder.append(iconId)
        builder.append(decodeShifted((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 9,
                329 - AndroidCharacter.getMirror('0').code, "",
                2 - (ViewConfiguration.getMinimumFlingVelocity() shr 16), true).intern())
        builder.append(logoId)
        builder.append(decryptPairs("", 19 - View.combineMeasuredStates(0, 0)).intern())
        builder.append(privacyPolicyUrl)
        AppLogger.appendField(decryptPairs("", 20 - TextUtils.lastIndexOf("", '0')), supportPhoneNumber, builder)
        builder.append(decryptPairs("", TextUtils.indexOf("", '0', 0) + 21).intern()).append(termsOfServiceUrl)
        builder.append(decodeShifted(13 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                291 - (ViewConfiguration.getMaximumFlingVelocity() shr 16), "",
                android.os.Process.getGidForName("") + 14, false).intern()).append(websiteUrl)
        // The last piece and the builder go to StringAppender.appendAndBuild, whose return value
        // is the final string.
        return StringAppender.appendAndBuild(decryptPairs("", View.combineMeasuredStates(0, 0) + 1), builder)
    }

    companion object {
        /**
         * Delta table read by decodeMethodName; initStringTable empties it, so with nameSeed at 3
         * no entry is ever read.
         */
        private var methodNameTable: ByteArray? = null
        private var nameSeed = 0

        /**
         * Runs when the companion class is initialized, before any of its methods can run, so
         * decodeMethodName never sees the default values of these two fields.
         */
        init {
            initStringTable()
        }

        private const val MIX_KEY_1 = '\u9184'
        private const val MIX_KEY_2 = '\ub461'
        private const val MIX_KEY_3 = '\u562c'
        private const val MIX_KEY_4 = '\uebef'
        private const val XOR_KEY = 1498872676

        // 0xe14fe3d93c33ac3e as a signed long
        private const val MIX_MASK = -0x1eb01c26c3cc53c2L

        @JvmStatic
        fun initStringTable() {
            methodNameTable = byteArrayOf()
            nameSeed = 3
        }

        @JvmStatic
        fun callReflective(first: Any?, second: Any?) {
            // Key 653548469 caches the resolved method, so the class load and name decode in the
            // lambda run only on the first call.
            invokeCached(653548469, first, second) {
                val owner = ReflectionCache.loadClass(((ViewConfiguration.getWindowTouchSlop() shr 8) + 19498).toChar(),
                        18 - View.MeasureSpec.getMode(0),
                        853 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)) as Class<*>
                val seed = seedByte()
                owner.getMethod(decodeMethodName(seed, seed, (seed + 2).toByte().toInt()), Any::class.java, Any::class.java)
            }
        }

        // Looks up a static method once, caches it under the key and invokes it, unwrapping reflection failures.
        private fun invokeCached(key: Int, vararg args: Any?, resolve: () -> Method): Any? {
            try {
                val cache = ReflectionCache.methods
                var method = cache[key]
                if (method == null) {
                    method = resolve()
                    cache.put(key, method)
                }
                // The null receiver means the resolved method must be static; the vararg array is
                // spread back into the call.
                return (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                // Method.invoke wraps an exception thrown by the target in one whose cause is the
                // original, so rethrowing the cause surfaces the target's own exception;
                // throwables with no cause are rethrown unchanged.
                throw e.cause ?: e
            }
        }

        /**
         * After initStringTable sets nameSeed to 3 this is 0; toByte keeps the value in the signed
         * byte range.
         */
        private fun seedByte(): Int = (nameSeed - 3).toByte().toInt()

        // Builds a reflective method name from the name table.
        private fun decodeMethodName(first: Int, second: Int, last: Int): String {
            var value = last + 97
            val count = first * 3
            var index = second * 2 + 4
            val table = methodNameTable
            // With first at 0, count and end are 0, so the buffer holds one byte and the loop
            // below never runs; the name is then one char with code last + 97.
            val bytes = ByteArray(1 - count)
            val end = 0 - count
            var position = 0
            // Only true before initStringTable has run, since it replaces the null with an empty
            // array.
            if (table == null) {
                value = index + end
                index++
            }
            bytes[position] = value.toByte()
            while (position != end) {
                value += table!![index]
                index++
                position++
                bytes[position] = value.toByte()
            }
            // Each byte is widened as unsigned, so values 128 to 255 become chars in that range
            // instead of negative codes.
            return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
        }

        /**
         * Combines four ints into one char through a cached static method taking four Int
         * parameters.
         */
        private fun mixRound(value: Int, mixed: Int, shifted: Int, key: Int): Char =
                invokeCached(-321346584, value, mixed, shifted, key) {
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    val owner = ReflectionCache.loadClass((threadTime.compareTo(-1L) - 1).toChar(),
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 20, 891 - Color.red(0)) as Class<*>
                    val seed = seedByte()
                    val intType = Int::class.javaPrimitiveType
                    owner.getMethod(decodeMethodName(seed, seed, (seed or 0x12).toByte().toInt()),
                            intType, intType, intType, intType)
                } as Char

        /**
         * Passes the same state twice; decryptPairs depends on this call to move state.position
         * forward, since its loop never changes the position itself.
         */
        private fun advancePairs(state: CharCipherState) {
            invokeCached(912861952, state, state) {
                val complex = TypedValue.complexToFloat(0)
                val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                val owner = ReflectionCache.loadClass((20472 - complex.compareTo(0.0f)).toChar(),
                        packed.compareTo(0L) + 19,
                        597 - (ViewConfiguration.getScrollBarSize() shr 8)) as Class<*>
                val seed = seedByte()
                owner.getMethod(decodeMethodName(seed, seed, (seed or 0xf).toByte().toInt()), Any::class.java, Any::class.java)
            }
        }

        /**
         * Maps a char code and an int key to a char through a cached method whose name is decoded
         * with all three arguments equal to the seed.
         */
        private fun shiftChar(value: Int, key: Int): Char =
                invokeCached(1187080928, value, key) {
                    val complex = TypedValue.complexToFloat(0)
                    val owner = ReflectionCache.loadClass(complex.compareTo(0.0f).toChar(),
                            18 - TextUtils.indexOf("", '0', 0, 0),
                            834 - (KeyEvent.getMaxKeyCode() shr 16)) as Class<*>
                    val seed = seedByte()
                    val intType = Int::class.javaPrimitiveType
                    owner.getMethod(decodeMethodName(seed, seed, seed), intType, intType)
                } as Char

        // Decrypts the text two chars at a time over 16 mixing rounds.
        private fun decryptPairs(encoded: String, length: Int): String {
            val input = encoded.toCharArray()
            val state = CharCipherState()
            val output = CharArray(input.size)
            state.position = 0
            val pair = CharArray(2)
            // Reads two chars per step, so the loop expects input of even length.
            while (state.position < input.size) {
                val start = state.position
                pair[0] = input[start]
                pair[1] = input[start + 1]
                // sum starts at 58224 and drops by 40503 after each of the 16 rounds, so round 0
                // uses 58224, round 1 uses 17721 and round 2 uses -22782.
                var sum = 58224
                for (round in 0 until 16) {
                    val left = pair[0].code
                    // The left half mixes into the right: left plus sum is xored with left shifted
                    // up by 4 plus a key, of which only the low 16 bits of MIX_KEY_1 xor MIX_MASK
                    // survive the toInt().toChar() narrowing, and mixRound combines that with left
                    // shifted down by 5 and MIX_KEY_2.
                    val leftMix = (left + sum) xor ((left shl 4) + (MIX_KEY_1.code.toLong() xor MIX_MASK).toInt().toChar().code)
                    pair[1] = mixRound(pair[1].code, leftMix, left ushr 5, MIX_KEY_2.code)
                    val right = pair[1].code
                    val rightMix = (right + sum) xor ((right shl 4) + (MIX_KEY_3.code.toLong() xor MIX_MASK).toInt().toChar().code)
                    // The new right half then mixes into the left the same way with MIX_KEY_3 and
                    // MIX_KEY_4, so every round changes both chars in turn.
                    pair[0] = mixRound(pair[0].code, rightMix, right ushr 5, MIX_KEY_4.code)
                    sum -= 40503
                }
                output[state.position] = pair[0]
                output[state.position + 1] = pair[1]
                advancePairs(state)
            }
            // Only the first length chars are kept; any chars past that in the buffer are dropped.
            return String(output, 0, length)
        }

        // Shifts and transforms each char, then optionally rotates and reverses the result.
        private fun decodeShifted(length: Int, offset: Int, encoded: String, rotation: Int, reverse: Boolean): String {
            val input = encoded.toCharArray()
            val state = DecodeState5()
            var output = CharArray(length)
            state.position = 0
            // The loop body never advances state.position; callReflective at the end of each step
            // must do it.
            while (state.position < length) {
                val index = state.position
                state.current = input[index]
                // Each char is offset first and then passed with XOR_KEY through shiftChar.
                output[index] = (offset + state.current.code).toChar()
                output[index] = shiftChar(output[index].code, XOR_KEY)
                callReflective(state, state)
            }
            // A positive rotation moves the first rotation chars to the end: with length 5 and
            // rotation 2, abcde becomes cdeab.
            if (rotation > 0) {
                state.shift = rotation
                val copy = CharArray(length)
                System.arraycopy(output, 0, copy, 0, length)
                System.arraycopy(copy, 0, output, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, output, 0, length - state.shift)
            }
            // Reversal runs after rotation, so the example above would end as baedc; its loop also
            // relies on callReflective to advance state.position.
            if (reverse) {
                val reversed = CharArray(length)
                state.position = 0
                while (state.position < length) {
                    val index = state.position
                    reversed[index] = output[length - index - 1]
                    callReflective(state, state)
                }
                output = reversed
            }
            return String(output)
        }
    }
}
