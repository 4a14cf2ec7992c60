/*
 * Holds a provisioning id and a list of readers that Gson maps by the keys in the annotations,
 * with getReaders, equals, hashCode and toString built on them. Each of these methods also updates
 * stepCounter and mixCounter, two counters kept modulo 128 in the companion and shared by all
 * instances. toString builds its text from pieces made by decode, which calls methods found by
 * reflection, caches them in ReflectionCache, and gets their names from decodeName. decodeName
 * reads the byte table that initTable fills, and the companion init runs initTable before any of
 * these can be called.
 */
package app.provisioning

import android.media.AudioTrack
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.lorvotor.api.ble.reflect.StringAppender
import com.decoder.runtime.DecodeState3
import com.decoder.runtime.cache.ReflectionCache
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Method

/**
 * Both properties are private vars, so once built, a record exposes only the readers list through
 * getReaders.
 */
class ProvisioningRecord2(
    @SerializedName("provisioningId")
    private var provisioningId: String,
    @SerializedName("readers")
    private var readers: List<BaseFragment3>
) {
    /**
     * Returns the stored list reference and advances the shared counters: with mixCounter 1,
     * stepCounter becomes (1 + 45) % 128 = 46 and mixCounter becomes (46 + 27) % 128 = 73.
     */
    fun getReaders(): List<BaseFragment3> {
        stepCounter = (mixCounter + 45) % 128
        val i = stepCounter
        val readers = this.readers
        val i1 = i + 27
        mixCounter = i1 % 128
        if (i1 % 2 == 0) {
            8 / 0
        }
        return readers
    }

    /**
     * Checks run in order: same reference, then type, then provisioningId, then readers. The
     * shared counters change on each path.
     */
    override fun equals(other: Any?): Boolean {
        var i = (stepCounter + 57) % 128
        mixCounter = i
        if (this === other) {
            return true
        }
        if (other !is ProvisioningRecord2) {
            i += 7
            stepCounter = i % 128
            return i % 2 != 0
        }
        // Structural String comparison; two ids with the same characters match even as different
        // objects.
        if (provisioningId != other.provisioningId) {
            stepCounter = (mixCounter + 25) % 128
            mixCounter = (stepCounter + 9) % 128
            return false
        }
        // List equality is element by element and in order, so it depends on how BaseFragment3
        // defines equals.
        if (readers == other.readers) {
            return true
        }
        mixCounter = (stepCounter + 95) % 128
        return false
    }

    /**
     * The branch depends on the parity of mixCounter + 125. With mixCounter 1, i is 126, which is
     * even, so the result is the usual 31 * id hash + readers hash, and stepCounter becomes 126.
     */
    override fun hashCode(): Int {
        val i = mixCounter + 125
        stepCounter = i % 128
        return if (i % 2 != 0) {
            (provisioningId.hashCode() ushr 88) / readers.hashCode()
        } else {
            provisioningId.hashCode() * 31 + readers.hashCode()
        }
    }

    /**
     * Joins four text pieces: a decoded prefix, the id, a decoded separator, the readers list
     * (through its own toString) and a decoded suffix that StringAppender adds last. Each key is a
     * constant combined with the result of a static platform call.
     */
    override fun toString(): String {
        val provisioningId = this.provisioningId
        val readers = this.readers
        val builder = StringBuilder(74)
        val prefixKey = KeyEvent.getModifierMetaStateMask().toByte() + 52122
        val prefixOut = arrayOfNulls<Any>(1)
        decode("", prefixKey, prefixOut)
        // intern makes repeated toString calls share one String instance for each distinct decoded
        // piece.
        val builder1 = builder.append((prefixOut[0] as String).intern()).append(provisioningId)
        val readersKey = 7602 - ExpandableListView.getPackedPositionChild(0L)
        val readersOut = arrayOfNulls<Any>(1)
        decode("", readersKey, readersOut)
        val builder2 = builder1.append((readersOut[0] as String).intern()).append(readers)
        val suffixKey = 23087 - View.resolveSize(0, 0)
        val suffixOut = arrayOfNulls<Any>(1)
        decode("", suffixKey, suffixOut)
        val result = StringAppender.appendAndBuild(suffixOut[0] as String, builder2)
        mixCounter = (stepCounter + 95) % 128
        return result
    }

    /**
     * Holds state shared by every instance: the two counters, the byte table with its seed, and
     * the constants that decode reads.
     */
    companion object {
        @JvmField
        var table: ByteArray? = null

        @JvmField
        var tableSeed: Int

        @JvmField
        val parity: Int

        @JvmField
        var stepCounter: Int

        @JvmField
        var mixCounter: Int

        @JvmField
        val xorSeed: Long

        /**
         * The order matters. initTable replaces the tableSeed of 0 and sets table before decode or
         * decodeName can read them.
         */
        init {
            tableSeed = 0
            initTable()
            parity = 1
            stepCounter = 0
            mixCounter = 1
            xorSeed = -2899989305798552473L
        }

        // Decodes an obfuscated string with the given key through reflectively resolved helpers; the result goes to out[0].
        @JvmStatic
        fun decode(s: String, key: Int, out: Array<Any?>) {
            // Works in two passes over the input. The first pass turns each char into a Long
            // through one reflective method. The second pass turns each Long back into a char and
            // writes the resulting String to out[0].
            val chars = s.toCharArray()
            val state = DecodeState3()
            state.key = key
            val length = chars.size
            val values = LongArray(length)
            state.index = 0
            // Holds the first failure from any reflective call. Both loops stop at that point, and
            // the end of the method rethrows it.
            var error: Throwable? = null
            encode@ while (true) {
                val index = state.index
                val charCount = chars.size
                // The low bit of tableSeed sets the arguments given to decodeName when a method
                // name has to be resolved.
                val seed = tableSeed
                if (index >= charCount) {
                    val decoded = CharArray(length)
                    state.index = 0
                    while (true) {
                        val position = state.index
                        if (position >= chars.size) {
                            out[0] = String(decoded)
                            return
                        }
                        // Both branches write decoded[position] and then make the same
                        // state-advancing call. They differ only in the platform calls used to
                        // find the owner class.
                        if ((parity + 41) % 2 != 0) {
                            // toInt().toChar() keeps only the low 16 bits of each stored value.
                            decoded[position] = values[position].toInt().toChar()
                            try {
                                val args = arrayOfNulls<Any>(2)
                                args[1] = state
                                args[0] = state
                                val cache = ReflectionCache.cache
                                // Once resolved, the method is stored under this key. Later calls,
                                // in this pass and in later decode calls, skip the class load and
                                // the name lookup.
                                var method = cache[-44127363]
                                if (method == null) {
                                    val owner = ReflectionCache.loadClass(
                                        ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 10981).toChar(),
                                        19 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                                        (ViewConfiguration.getEdgeSlop() shr 16) + 653
                                    ) as Class<*>
                                    // low is 0 or 1, so lowMinusOne is -1 or 0. A seed of 183
                                    // gives low 1, and decodeName is then called with offset and
                                    // count both 0.
                                    val low = (seed and 1).toByte()
                                    val lowMinusOne = (low - 1).toByte()
                                    val nameOut = arrayOfNulls<Any>(1)
                                    decodeName(low.toInt(), lowMinusOne.toInt(), lowMinusOne.toShort(), nameOut)
                                    method = owner.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                                    cache[-44127363] = method
                                }
                                (method as Method).invoke(null, *args)
                            } catch (t: Throwable) {
                                error = t
                                break
                            }
                            53 / 0
                            continue
                        }
                        decoded[position] = values[position].toInt().toChar()
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = state
                            args[0] = state
                            val cache = ReflectionCache.cache
                            var method = cache[-44127363]
                            if (method == null) {
                                val owner = ReflectionCache.loadClass(
                                    ((ViewConfiguration.getPressedStateDuration() shr 16) + 10981).toChar(),
                                    View.MeasureSpec.getMode(0) + 19,
                                    653 - TextUtils.indexOf("", "", 0)
                                ) as Class<*>
                                val low = (seed and 1).toByte()
                                val lowMinusOne = (low - 1).toByte()
                                val nameOut = arrayOfNulls<Any>(1)
                                decodeName(low.toInt(), lowMinusOne.toInt(), lowMinusOne.toShort(), nameOut)
                                method = owner.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                                cache[-44127363] = method
                            }
                            (method as Method).invoke(null, *args)
                        } catch (t: Throwable) {
                            error = t
                            break
                        }
                    }
                    break@encode
                }
                // First pass: the char code and the shared state go to the method cached under
                // 337702989, and its Long result is stored for the second pass.
                val current = chars[index]
                val cache: MutableMap<Any?, Any?>
                val longValue: Long
                try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = state
                    args[1] = state
                    args[0] = current.code
                    cache = ReflectionCache.cache
                    var method = cache[337702989]
                    if (method == null) {
                        val ownerKey = (TextUtils.lastIndexOf("", '0') + 57488).toChar()
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val maxVolume = AudioTrack.getMaxVolume()
                        val owner = ReflectionCache.loadClass(
                            ownerKey,
                            (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 19,
                            (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 559
                        ) as Class<*>
                        val zero = 0.toByte()
                        val alsoZero = zero
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeName(zero.toInt(), alsoZero.toInt(), alsoZero.toShort(), nameOut)
                        method = owner.getMethod(
                            nameOut[0] as String,
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                            Any::class.java
                        )
                        cache[337702989] = method
                    }
                    // A return value that is not a Long throws inside the try, so it is stored in
                    // error like any other failure.
                    longValue = (method as Method).invoke(null, *args) as Long
                } catch (t: Throwable) {
                    error = t
                    break
                }
                // Masks the result with xorSeed xor a second constant. Both are fixed, so the mask
                // is the same for every char.
                values[index] = longValue xor (xorSeed xor -0x7917a3b7dacee96dL)
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var method = cache[-44127363]
                    if (method == null) {
                        val ownerKey = (TextUtils.indexOf("", "", 0, 0) + 10981).toChar()
                        val minVolume = AudioTrack.getMinVolume()
                        val owner = ReflectionCache.loadClass(
                            ownerKey,
                            19 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                            Process.getGidForName("") + 654
                        ) as Class<*>
                        val low = (seed and 1).toByte()
                        val lowMinusOne = (low - 1).toByte()
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeName(low.toInt(), lowMinusOne.toInt(), lowMinusOne.toShort(), nameOut)
                        method = owner.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                        cache[-44127363] = method
                    }
                    (method as Method).invoke(null, *args)
                    // Goes back to the top with the index just advanced, so the next char is read,
                    // or the second pass starts once every char is done.
                    continue
                } catch (t: Throwable) {
                    error = t
                }
                // Reached only after the advancing call failed and error was set.
                break
            }
            // error is set on every path that gets here, because each loop leaves only through a
            // break made after a caught Throwable. An exception from a reflectively invoked method
            // usually carries its real exception as the cause, so that cause is thrown when
            // present.
            val cause = error!!.cause
            if (cause != null) {
                throw cause
            }
            throw error
        }

        // Rebuilds a reflective method name from the byte table; the result goes to out[0].
        @JvmStatic
        fun decodeName(base: Int, offset: Int, count: Short, out: Array<Any?>) {
            var position = 4 - offset * 3
            val size = count * 4
            var value = base + 120
            val bytes = ByteArray(1 - size)
            val last = 0 - size
            val source = table
            var delta: Int
            var written: Int
            var finished = false
            if (source == null) {
                delta = position
                value = last
                written = 0
            } else {
                val first = 0
                bytes[first] = value.toByte()
                written = first + 1
                if (first == last) {
                    finished = true
                    delta = 0
                } else {
                    delta = source[position].toInt()
                }
            }
            while (!finished) {
                position++
                value += -delta
                val current = written
                bytes[current] = value.toByte()
                written = current + 1
                if (current == last) {
                    break
                }
                delta = source!![position].toInt()
            }
            // ISO-8859-1 maps each byte to the char with the same unsigned value, so the name has
            // exactly one char per byte.
            out[0] = String(bytes, Charsets.ISO_8859_1)
        }

        @JvmStatic
        fun initTable() {
            table = byteArrayOf()
            tableSeed = 183
        }
    }
}
