/*
 * Holds a Gson-mapped provisioning site: an id, a set of site ids and an
 * OrigoProvisioningSynchronization, with value-based equals and hashCode. toString joins these
 * fields with labels built by decode. decode offsets each character by base, maps it through a
 * reflectively resolved method together with shiftSeed, optionally rotates the buffer left and
 * then reverses it. Resolved Method objects are kept in ReflectionCache under fixed keys, and
 * their names come from decodeName, which reads the key table set by initTables. The companion
 * counters accessCounter/accessState and flowCounter/flowState are shared, unlocked state that
 * members rewrite modulo 128.
 */
package app.provisioning

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.lorvotor.api.ble.reflect.StringAppender
import com.google.gson.annotations.SerializedName
import com.guard.runtime.DecodeState5
import com.guard.runtime.reflect.ReflectionCache
import com.selbevia.origo.provisioning.data.response.OrigoProvisioningSynchronization
import java.lang.reflect.Method

@Suppress("INACCESSIBLE_TYPE")
class ProvisioningSite(
        @field:SerializedName("id") private var id: String,
        @field:SerializedName("siteIds") private var siteIds: Set<String>,
        @field:SerializedName("synchronization") private var synchronization: OrigoProvisioningSynchronization
) {

    fun getSynchronization(): OrigoProvisioningSynchronization {
        var seed = accessCounter
        val step = seed + 59
        accessState = step % 128
        val value: OrigoProvisioningSynchronization
        if (step % 2 == 0) {
            value = synchronization
            val trap = 46 / 0
        } else {
            value = synchronization
        }
        seed += 55
        accessState = seed % 128
        if (seed % 2 == 0) {
            val trap = 58 / 0
        }
        return value
    }

    /**
     * Returns the stored set itself, so callers see the same instance the object holds; the call
     * also advances accessState.
     */
    fun getSiteIds(): Set<String> {
        val seed = accessCounter
        val value = siteIds
        accessState = (seed + 73) % 128
        return value
    }

    /**
     * Identity short-circuits to true and any non-ProvisioningSite argument yields false.
     * Otherwise id, siteIds and synchronization are compared in that order, stopping at the first
     * mismatch. Set equality ignores element order.
     */
    override fun equals(other: Any?): Boolean {
        val args = arrayOf(this, other)
        System.identityHashCode(this)
        val self = args[0] as ProvisioningSite
        val that = args[1]
        val step = accessCounter + 83
        accessState = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        val result: Boolean
        if (self !== that) {
            if (that is ProvisioningSite) {
                if (self.id != that.id) {
                    accessCounter = (accessState + 75) % 128
                    result = false
                } else if (self.siteIds == that.siteIds) {
                    if (self.synchronization == that.synchronization) {
                        val check = accessState + 41
                        accessCounter = check % 128
                        if (check % 2 != 0) {
                            throw NullPointerException()
                        }
                        result = true
                    } else {
                        val check = accessState + 3
                        accessCounter = check % 128
                        val parity = check % 2
                        result = false
                    }
                } else {
                    accessCounter = (accessState + 9) % 128
                    result = false
                }
            } else {
                result = false
            }
        } else {
            result = true
        }
        return result
    }

    override fun hashCode(): Int {
        val step = accessCounter + 57
        accessState = step % 128
        val result: Int
        if (step % 2 == 0) {
            result = ((id.hashCode() % 54 - siteIds.hashCode()) shl 14) % synchronization.hashCode()
        } else {
            // Standard 31-multiplier combination: with id hash 1, siteIds hash 0 and
            // synchronization hash 2, this gives (0 + 31) * 31 + 2 = 963.
            val idPart = id.hashCode() * 31
            val setPart = (siteIds.hashCode() + idPart) * 31
            result = synchronization.hashCode() + setPart
        }
        accessState = (accessCounter + 87) % 128
        return result
    }

    /**
     * Appends four decoded labels interleaved with id, siteIds and synchronization. Each decode
     * call gets a length, base and rotation computed from constants and platform calls, and the
     * last label is added through StringAppender.appendInterned.
     */
    override fun toString(): String {
        val id = this.id
        val siteIds = this.siteIds
        val synchronization = this.synchronization
        val builder = StringBuilder(103)
        val firstLength = 26 - TextUtils.getCapsMode("", 0, 0)
        val firstBase = 199 - (ViewConfiguration.getTapTimeout() shr 16)
        // With an UNSPECIFIED measure spec of 0, resolveSizeAndState returns the requested size 0,
        // so this rotation is 2.
        val firstRotation = 2 - View.resolveSizeAndState(0, 0, 0)
        val first = arrayOfNulls<Any>(1)
        decode(firstLength, firstBase, "", firstRotation, first)
        val withId = builder.append((first[0] as String).intern()).append(id)
        val secondLength = 10 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
        val secondBase = 187 - TextUtils.getTrimmedLength("")
        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        // The rotation takes the sign of the converted degrees, so 4 minus 1, 0 or -1 keeps it
        // between 3 and 5.
        val secondRotation = 4 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
        val second = arrayOfNulls<Any>(1)
        decode(secondLength, secondBase, "", secondRotation, second)
        val withSiteIds = withId.append((second[0] as String).intern()).append(siteIds)
        val packed = ExpandableListView.getPackedPositionForGroup(0)
        val thirdLength = 18 - packed.compareTo(0L)
        val thirdBase = TextUtils.getCapsMode("", 0, 0) + 200
        // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 or -16777216 as an Int, so this rotation
        // is 14.
        val thirdRotation = -16777202 - Color.rgb(0, 0, 0)
        val third = arrayOfNulls<Any>(1)
        decode(thirdLength, thirdBase, "", thirdRotation, third)
        val withSynchronization = withSiteIds.append((third[0] as String).intern()).append(synchronization)
        val fourthLength = 1 - ExpandableListView.getPackedPositionType(0L)
        val fourthBase = Drawable.resolveOpacity(0, 0) + 142
        // Color.blue(0) is 0, so this last label is rotated by 1.
        val fourthRotation = Color.blue(0) + 1
        val fourth = arrayOfNulls<Any>(1)
        decode(fourthLength, fourthBase, "", fourthRotation, fourth)
        val text = StringAppender.appendInterned(fourth[0] as String, withSynchronization)
        // Updated only after the string is fully built, so an exception from decode leaves
        // accessCounter unchanged.
        accessCounter = (accessState + 11) % 128
        return text
    }

    companion object {

        /**
         * Byte table read by decodeName; it stays null until the companion init block calls
         * initTables.
         */
        @JvmField
        var key: ByteArray? = null

        init {
            initTables()
        }

        /**
         * Counters modulo 128 that decode rewrites on each loop step; they are shared by every
         * caller of decode.
         */
        @JvmField
        var flowCounter = 0

        @JvmField
        var flowState = 1

        /**
         * Counters modulo 128 that the getters, equals, hashCode and toString rewrite on each
         * call; they are shared by all instances.
         */
        @JvmField
        var accessCounter = 0

        @JvmField
        var accessState = 1

        /**
         * Passed with every shifted character to the reflective mapping method, so changing it
         * changes every decoded label.
         */
        @JvmField
        val shiftSeed = 1498872774

        // Shifts, maps, rotates and reverses the characters of an encoded string; the mapping and
        // stepping methods are resolved reflectively and cached in ReflectionCache under fixed keys.
        @JvmStatic
        fun decode(length: Int, base: Int, text: String, rotation: Int, out: Array<Any?>) {
            val step = flowCounter + 113
            flowState = step % 128
            val chars: CharArray
            if (step % 2 == 0) {
                chars = text.toCharArray()
                val trap = 30 / 0
            } else {
                chars = text.toCharArray()
            }
            val source = chars
            val state = DecodeState5()
            // shifted holds exactly length slots, and text must have at least length characters
            // because source is read at each index below length.
            val shifted = CharArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= length) {
                    break
                }
                state.current = source[index]
                // Each character is first offset by base, so base 10 turns 'A' (65) into 'K' (75).
                // The mapped character from the reflective call then overwrites it.
                val ch = (base + state.current.code).toChar()
                shifted[index] = ch
                val seed = shiftSeed
                val mapped: Char
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = seed
                    args[0] = ch.code
                    val cache = ReflectionCache.cache
                    // Lazy lookup: the class and method are resolved on the first call and the
                    // Method is stored, so later characters and calls reuse it.
                    var method = cache[1187080928]
                    if (method == null) {
                        val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                        val owner = ReflectionCache.resolveClass(
                            (packed.compareTo(0L) + 1).toChar(),
                            18 - TextUtils.lastIndexOf("", '0', 0),
                            KeyEvent.getModifierMetaStateMask().toByte() + 835
                        ) as Class<*>
                        val zero: Byte = 0
                        val minusOne = (zero - 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeName(zero, minusOne.toShort(), (-minusOne).toByte().toInt(), name)
                        // The method must be static with two int parameters, since it is invoked
                        // with a null receiver and the code and seed as boxed Ints.
                        method = owner.getMethod(
                            name[0] as String,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        cache[1187080928] = method
                    }
                    mapped = (method as Method).invoke(null, *args) as Char
                } catch (t: Throwable) {
                    // Unwraps InvocationTargetException so the callee's own exception propagates;
                    // throwables without a cause are rethrown unchanged.
                    throw t.cause ?: t
                }
                shifted[index] = mapped
                // The stepping method receives state twice and is what advances state.index; the
                // loop ends only when that index reaches length.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    val cache = ReflectionCache.cache
                    var method = cache[653548469]
                    if (method == null) {
                        val first = ((ViewConfiguration.getJumpTapTimeout() shr 16) + 19498).toChar()
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        val owner = ReflectionCache.resolveClass(
                            first,
                            threadTime.compareTo(-1L) + 17,
                            853 - View.MeasureSpec.makeMeasureSpec(0, 0)
                        ) as Class<*>
                        val zero: Byte = 0
                        val minusOne = (zero - 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeName(zero, minusOne.toShort(), (minusOne + 1).toByte().toInt(), name)
                        method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[653548469] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                flowCounter = (flowState + 37) % 128
            }
            // Rotates left by rotation. With length 5 and rotation 2, 'abcde' is copied, 'ab'
            // lands at positions 3 and 4, and 'cde' at 0 to 2, giving 'cdeab'. rotation must not
            // exceed length, or arraycopy throws.
            if (rotation > 0) {
                flowCounter = (flowState + 5) % 128
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(shifted, 0, copy, 0, length)
                val tail = state.rotation
                System.arraycopy(copy, 0, shifted, length - tail, tail)
                val head = state.rotation
                System.arraycopy(copy, head, shifted, 0, length - head)
            }
            // The output is the buffer read backwards, so 'cdeab' becomes 'baedc'; state.index is
            // reset because the same stepping method drives this loop.
            val reversed = CharArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= length) {
                    out[0] = String(reversed)
                    return
                }
                reversed[index] = shifted[length - index - 1]
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    val cache = ReflectionCache.cache
                    // Same cache key as the first loop, so the Method resolved there is reused
                    // here.
                    var method = cache[653548469]
                    if (method == null) {
                        val owner = ReflectionCache.resolveClass(
                            (19498 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar(),
                            18 - TextUtils.indexOf("", "", 0),
                            View.MeasureSpec.getMode(0) + 853
                        ) as Class<*>
                        val zero: Byte = 0
                        val minusOne = (zero - 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeName(zero, minusOne.toShort(), (minusOne + 1).toByte().toInt(), name)
                        method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[653548469] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
            }
        }

        // Builds a method name from the key table.
        @JvmStatic
        fun decodeName(base: Byte, keySeed: Short, valueSeed: Int, out: Array<Any?>) {
            // Produces 1 - base * 4 bytes. The first is 99 - valueSeed * 2, and each following one
            // adds the next key entry, starting at index keySeed + 5 because keyIndex is
            // incremented before the first read.
            var value = 99 - valueSeed * 2
            var keyIndex = keySeed + 4
            val size = 1 - base * 4
            val bytes = ByteArray(size)
            val table = key
            var index: Int
            if (table == null) {
                value = size + value
                index = 0
            } else {
                index = 0
            }
            while (true) {
                keyIndex++
                val next = index + 1
                bytes[index] = value.toByte()
                if (next == size) {
                    // The high-byte String constructor with 0 maps each byte to the char of its
                    // unsigned value.
                    out[0] = java.lang.String(bytes, 0) as String
                    return
                }
                value += table!![keyIndex]
                index = next
            }
        }

        /**
         * Assigns the table decodeName reads; it is run from the companion init block.
         */
        @JvmStatic
        fun initTables() {
            key = byteArrayOf()
        }
    }
}
