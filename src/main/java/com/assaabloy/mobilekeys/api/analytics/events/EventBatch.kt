/*
 * Groups a list of AnalyticsEvent values with a label and a tags array, and gives the group
 * equality, a hash, a text form and accessors. getTags goes through the static readTags, passing
 * the instance inside an array. toString joins three strings from decodeString with the fields.
 * decodeString rewrites a char array from CharDecoder.decode using two static methods resolved
 * through ReflectionCache and cached by integer key. The companion counters are shared by all
 * instances and updated by most members.
 */
package com.assaabloy.mobilekeys.api.analytics.events

import android.graphics.Color
import android.media.AudioTrack
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.crypto.decode.CharDecoder
import java.lang.reflect.Method
import java.util.Arrays

class EventBatch(
    private val events: List<AnalyticsEvent>,
    private val label: String,
    private val tags: Array<String>
) {

    /**
     * The three int arguments are not read by readTags. The returned array is the instance's own
     * tags array, not a copy.
     */
    fun getTags(): Array<String> {
        return readTags(arrayOf<Any?>(this), -692510818, 692510818, System.identityHashCode(this)) as Array<String>
    }

    override fun equals(other: Any?): Boolean {
        // Comparison goes ahead only when flowCounter + 103 is even. With the initial flowCounter
        // of 1 the sum is 104, so it goes ahead and flowShadow becomes 104.
        val turn = flowCounter + 103
        flowShadow = turn % 128
        if (turn % 2 != 0) {
            throw NullPointerException()
        }
        if (this === other) {
            return true
        }
        if (other !is EventBatch) return false
        // List equality compares elements pairwise with AnalyticsEvent.equals.
        if (events != other.events) {
            return false
        }
        if (label != other.label) {
            flowCounter = (flowShadow + 29) % 128
            return false
        }
        // Arrays are compared by reference here.
        return tags == other.tags
    }

    /**
     * The parity of flowCounter + 31 picks the formula. The even branch adds the content-based
     * Arrays.hashCode(tags) to a value derived from the events hash times 31 and the label.
     */
    override fun hashCode(): Int {
        val turn = flowCounter + 31
        flowShadow = turn % 128
        return if (turn % 2 != 0) {
            (((events.hashCode() + 19) % label.hashCode()) ushr 74) % Arrays.hashCode(tags)
        } else {
            Hashing.hashString(events.hashCode() * 31, 31, label) + Arrays.hashCode(tags)
        }
    }

    /**
     * Each of the three segments decodes an empty input with a length taken from a platform call.
     * contentToString shows the tag elements rather than the array reference.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        val firstOut = arrayOfNulls<Any>(1)
        decodeString("", KeyEvent.keyCodeFromString("") + 1, firstOut)
        val withEvents = builder.append((firstOut[0] as String).intern()).append(events)
        val secondOut = arrayOfNulls<Any>(1)
        decodeString("", -TextUtils.indexOf("", '0', 0, 0), secondOut)
        val withLabel = withEvents.append((secondOut[0] as String).intern()).append(label)
        val minVolume = AudioTrack.getMinVolume()
        val thirdLength = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 1
        val thirdOut = arrayOfNulls<Any>(1)
        decodeString("", thirdLength, thirdOut)
        val text = withLabel.append((thirdOut[0] as String).intern()).append(tags.contentToString()).append(')').toString()
        flowCounter = (flowShadow + 51) % 128
        return text
    }

    /**
     * Returns label unchanged and advances flowShadow as a side effect.
     */
    fun getLabel(): String {
        val counter = flowCounter
        val result = label
        flowShadow = (counter + 107) % 128
        return result
    }

    companion object {
        private var nameTable: ByteArray? = null
        private var nameSeed = 0

        init {
            initNameTable()
        }

        private var decodeCounter = 0
        private var decodeShadow = 1
        private var flowShadow = 0
        private var flowCounter = 1
        /**
         * XORed with a constant before it is passed to CharDecoder.decode. It is also passed
         * unmodified to the per-character reflective call.
         */
        private var decodeKey = -5430852643441623348L

        @JvmStatic
        fun readTags(args: Array<Any?>, tag: Int, negatedTag: Int, identityHash: Int): Any {
            val batch = args[0] as EventBatch
            val counter = flowShadow
            flowCounter = (counter + 61) % 128
            val result = batch.tags
            flowCounter = (counter + 63) % 128
            return result
        }

        @JvmStatic
        fun initNameTable() {
            nameTable = byteArrayOf()
            nameSeed = 220
        }

        // Decodes an obfuscated string literal into out[0].
        private fun decodeString(encoded: String?, length: Int, out: Array<Any?>) {
            val turn = decodeShadow + 89
            decodeCounter = turn % 128
            val chars: CharArray?
            if (turn % 2 != 0) {
                val unused = 99 / 0
                chars = encoded?.toCharArray()
            } else {
                chars = encoded?.toCharArray()
            }
            val state = CharDecoder()
            val decoded = CharDecoder.decode(decodeKey xor 0x28fcb50c7cf4d4cbL, chars, length)
            // The first four decoded chars act as a key. Each char from index 4 onward is XORed
            // with decoded[index % 4], and its position is index - 4. For example, index 5 mixes
            // with decoded[1] at position 1.
            state.index = 4
            while (true) {
                val index = state.index
                if (index >= decoded.size) {
                    break
                }
                val position = index - 4
                state.position = position
                val mixed = (decoded[index].code xor decoded[index % 4].code).toLong()
                val key = decodeKey
                val value = try {
                    // A static (long, long, long) method cached under -255104783 maps the mixed
                    // value, the position and decodeKey to the new char.
                    var method = ReflectionCache.methods[-255104783]
                    if (method == null) {
                        val owner = ReflectionCache.resolveClass(
                            (TextUtils.lastIndexOf("", '0', 0, 0) + 64684).toChar(),
                            View.resolveSize(0, 0) + 1586,
                            19 - (ViewConfiguration.getTapTimeout() shr 16)
                        ) as Class<*>
                        val first: Byte = 0
                        val second = (first + 1).toByte()
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeName(first.toShort(), second.toInt(), (second - 1).toByte(), nameOut)
                        method = owner.getMethod(
                            nameOut[0] as String,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType
                        )
                        ReflectionCache.methods[-255104783] = method
                    }
                    (method as Method).invoke(null, mixed, position.toLong(), key) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Only indices from 4 upward are rewritten, so the four key chars stay as decoded
                // for every later iteration.
                decoded[index] = value
                // The loop ends only through this call, because nothing else in the loop changes
                // state.index.
                try {
                    var method = ReflectionCache.methods[1413830415]
                    if (method == null) {
                        val owner = ReflectionCache.resolveClass(
                            Color.red(0).toChar(),
                            1863 - (android.os.Process.myPid() shr 22),
                            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 19
                        ) as Class<*>
                        val first: Byte = 0
                        val second = first
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeName(first.toShort(), second.toInt(), second, nameOut)
                        method = owner.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                        ReflectionCache.methods[1413830415] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The result drops the four leading key chars.
            val text = String(decoded, 4, decoded.size - 4)
            val exitTurn = decodeCounter + 77
            decodeShadow = exitTurn % 128
            if (exitTurn % 2 == 0) {
                val unused = 94 / 0
                out[0] = text
                return
            }
            out[0] = text
        }

        // Builds a reflective method name from the name table into out[0].
        private fun decodeName(start: Short, base: Int, count: Byte, out: Array<Any?>) {
            var index = 3 - start * 4
            val length = 1 - count * 3
            var value = 121 - base * 2
            val table = nameTable
            val buffer = ByteArray(length)
            var written = 0
            if (table == null) {
                value = -index + value
            }
            while (true) {
                buffer[written] = value.toByte()
                if (++written == length) {
                    out[0] = String(buffer, Charsets.ISO_8859_1)
                    return
                }
                index++
                value = -table!![index] + value
            }
        }
    }
}
