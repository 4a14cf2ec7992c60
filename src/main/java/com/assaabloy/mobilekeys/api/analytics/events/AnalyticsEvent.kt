/*
 * Holds one analytics event made of a JSON payload, an integer level and a string id, and gives it
 * value equality, a hash and a text form. toString joins three strings produced by decodeString
 * with the three fields and a closing ')'. decodeString and decodeName read companion tables and
 * counters shared by every instance, and resolve static helper methods through ReflectionCache,
 * storing each Method under a fixed integer key so the lookup runs once per key. equals, hashCode
 * and toString also update the flowCounter and flowShadow counters.
 */
package com.assaabloy.mobilekeys.api.analytics.events

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.crypto.decode.DecodeState3
import java.lang.reflect.Method
import org.json.JSONObject

/**
 * The three constructor fields are private and never reassigned, and they are the only instance
 * data read by equals, hashCode and toString.
 */
class AnalyticsEvent(
    private val payload: JSONObject,
    private val level: Int,
    private val surrogateId: String
) {

    /**
     * Checks run in a fixed order: identity, then type, then payload, level and surrogateId. Only
     * the payload and surrogateId checks also update the shared counters.
     */
    override fun equals(other: Any?): Boolean {
        var result = true
        if (this === other) {
            return true
        }
        if (other !is AnalyticsEvent) {
            return false
        }
        // When payloads differ, the answer comes from the parity of flowCounter + 13. For example,
        // with flowCounter 0 the sum is 13, which is odd, so the result is false and flowShadow
        // becomes 13.
        if (payload != other.payload) {
            val turn = flowCounter + 13
            flowShadow = turn % 128
            return turn % 2 == 0
        }
        if (level != other.level) {
            return false
        }
        // A surrogateId mismatch gives false only when flowShadow + 97 is even. For example,
        // flowShadow 1 gives 98, so the result is false and flowCounter becomes 98.
        if (surrogateId != other.surrogateId) {
            val turn = flowShadow + 97
            flowCounter = turn % 128
            if (turn % 2 == 0) {
                result = false
            }
        }
        return result
    }

    /**
     * Uses the usual multiply-by-31 combination: ((payload.hashCode() * 31 + level) * 31) +
     * surrogateId.hashCode(), because Int.hashCode() is the value itself. The counter updates
     * before and after do not feed into the result.
     */
    override fun hashCode(): Int {
        flowShadow = (flowCounter + 55) % 128
        val payloadHash = payload.hashCode() * 31
        val combined = (level.hashCode() + payloadHash) * 31
        val result = surrogateId.hashCode() + combined
        flowCounter = (flowShadow + 97) % 128
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder()
        // Each of the three segments passes five values straight into decodeString as mask, seed,
        // delta, start and length. Changing any constant or platform call here changes the decoded
        // separator text.
        val firstMask = (ViewConfiguration.getScrollBarFadeDuration() shr 16).toByte()
        val firstSeed = View.MeasureSpec.getSize(0) - 280415784
        val firstDelta = (ImageFormat.getBitsPerPixel(0) + 124).toShort()
        val firstStart = 108159577 + KeyEvent.getModifierMetaStateMask().toByte()
        val firstLength = -55 - KeyEvent.normalizeMetaState(0)
        val firstOut = arrayOfNulls<Any>(1)
        decodeString(firstMask, firstSeed, firstDelta, firstStart, firstLength, firstOut)
        // The decoded text is interned, and the payload is then appended through
        // JSONObject.toString().
        val withPayload = builder.append((firstOut[0] as String).intern()).append(payload)
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        // Maps the sign of the zoom timeout to -1, 0 or 1 and subtracts it from 1 before narrowing
        // the result to a byte.
        val secondMask = (1 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toByte()
        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
        val secondSeed = (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) - 280415804
        val secondDelta = (ExpandableListView.getPackedPositionGroup(0L) - 69).toShort()
        val secondStart = 108159608 - Color.argb(0, 0, 0, 0)
        val secondLength = -83 - ExpandableListView.getPackedPositionType(0L)
        val secondOut = arrayOfNulls<Any>(1)
        decodeString(secondMask, secondSeed, secondDelta, secondStart, secondLength, secondOut)
        val withLevel = withPayload.append((secondOut[0] as String).intern()).append(level)
        val thirdMask = View.resolveSizeAndState(0, 0, 0).toByte()
        val thirdSeed = -280415806 - TextUtils.lastIndexOf("", '0', 0)
        val thirdDelta = (-106 - TextUtils.getOffsetAfter("", 0)).toShort()
        val thirdStart = TextUtils.lastIndexOf("", '0', 0) + 108159613
        val thirdLength = -77 - View.MeasureSpec.getMode(0)
        val thirdOut = arrayOfNulls<Any>(1)
        decodeString(thirdMask, thirdSeed, thirdDelta, thirdStart, thirdLength, thirdOut)
        // The third decoded segment goes in front of surrogateId, and a literal ')' closes the
        // text.
        val text = withLevel.append((thirdOut[0] as String).intern()).append(surrogateId).append(')').toString()
        // Advances flowCounter from flowShadow modulo 128, which keeps it in 0..127.
        val turn = flowShadow + 39
        flowCounter = turn % 128
        if (turn % 2 != 0) {
            val unused = 29 / 0
        }
        return text
    }

    companion object {
        /**
         * Bytes that decodeName adds up into method names. It is filled by initNameTable from the
         * companion init.
         */
        private var nameTable: ByteArray? = null
        private var nameSeed = 0

        /**
         * Companion initializers run in source order, so nameTable and nameSeed are set here
         * before the properties declared below are initialised.
         */
        init {
            initNameTable()
        }

        /**
         * Read only when byteTable is null, in place of byteTable.
         */
        private var shortTable: ShortArray? = null
        private var decodeCounter = 0
        private var decodeShadow = 1
        /**
         * Counters kept modulo 128 and shared by all instances. Their parity picks branches in
         * equals, toString and decodeString.
         */
        private var flowCounter = 0
        private var flowShadow = 1
        private var tableOffset = 1325956220
        private var tableBias = -1232739956
        private var decodeKey = -1506594883
        /**
         * Starts as an empty array, not null, so the byte-table branches in decodeString are the
         * ones taken.
         */
        private var byteTable: ByteArray? = byteArrayOf()

        @JvmStatic
        fun initNameTable() {
            nameTable = byteArrayOf()
            nameSeed = 104
        }

        // Decodes an obfuscated string literal into out[0].
        private fun decodeString(mask: Byte, seed: Int, delta: Short, start: Int, encodedLength: Int, out: Array<Any?>) {
            // The first reflective call turns (encodedLength, tableBias) into a length. A result
            // of -1 means the length must be read from a table instead.
            val state = DecodeState3()
            val builder = StringBuilder()
            val bias = tableBias
            var length = try {
                // The Method is cached under key 1387733312. The first call resolves the owner
                // class and a static (int, int) method, and later calls, including the one at 180,
                // reuse it.
                var method = ReflectionCache.methods[1387733312]
                if (method == null) {
                    val owner = ReflectionCache.resolveClass(
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                        940 - ExpandableListView.getPackedPositionType(0L),
                        TextUtils.indexOf("", '0') + 17
                    ) as Class<*>
                    method = owner.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    ReflectionCache.methods[1387733312] = method
                }
                (method as Method).invoke(null, encodedLength, bias) as Int
            } catch (e: Throwable) {
                // Reflection wraps exceptions thrown by the target, so the cause is rethrown to
                // surface the original exception. The throwable itself is rethrown when it has no
                // cause.
                throw e.cause ?: e
            }
            // fromTable is 1 only for the -1 length. The check that follows, (fromTable xor 1) !=
            // 1, is therefore true only in that case: 1 xor 1 gives 0, which is not 1.
            val fromTable = if (length == -1) 1 else 0
            if ((fromTable xor 1) != 1) {
                var table = byteTable
                if (table != null) {
                    val size = table.size
                    // Each byte is mapped through a static single-int method cached under
                    // 42343022. The mapped copy replaces only the local table, and byteTable
                    // itself is left unchanged.
                    val converted = ByteArray(size)
                    decodeCounter = (decodeShadow + 91) % 128
                    var index = 0
                    while (index < size) {
                        decodeShadow = (decodeCounter + 49) % 128
                        val raw = table[index]
                        val value = try {
                            var method = ReflectionCache.methods[42343022]
                            if (method == null) {
                                val marker = (31443 - TextUtils.getCapsMode("", 0, 0)).toChar()
                                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                                val owner = ReflectionCache.resolveClass(
                                    marker,
                                    (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 1803,
                                    ImageFormat.getBitsPerPixel(0) + 20
                                ) as Class<*>
                                // The method name comes from decodeName, seeded with nameTable[0]
                                // minus one, so nameTable must be non-empty here.
                                val first = (nameTable!![0] - 1).toByte()
                                val second = first
                                val nameOut = arrayOfNulls<Any>(1)
                                decodeName(first, second.toInt(), second, nameOut)
                                method = owner.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                                ReflectionCache.methods[42343022] = method
                            }
                            (method as Method).invoke(null, raw.toInt()) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        converted[index] = value
                        index++
                        decodeShadow = (decodeCounter + 15) % 128
                    }
                    table = converted
                }
                if (table != null) {
                    val source = byteTable
                    val offset = tableOffset
                    // Reuses the cached (int, int) method to turn start and tableOffset into an
                    // index into byteTable.
                    val position = try {
                        var method = ReflectionCache.methods[1387733312]
                        if (method == null) {
                            val marker = (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
                            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                            val owner = ReflectionCache.resolveClass(
                                marker,
                                941 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1),
                                ExpandableListView.getPackedPositionType(0L) + 16
                            ) as Class<*>
                            method = owner.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            ReflectionCache.methods[1387733312] = method
                        }
                        (method as Method).invoke(null, start, offset) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The table byte and tableBias are each XOR-masked with the same constant,
                    // added, and truncated to a byte. The resulting length therefore lies in
                    // -128..127.
                    length = ((source!![position].toLong() xor 0xd6d35beeb685e1d4uL.toLong()).toInt().toByte() +
                            (tableBias.toLong() xor 0xd6d35beeb685e1d4uL.toLong()).toInt()).toByte().toInt()
                } else {
                    // The short-table path works the same way, indexing at start plus the masked
                    // tableOffset and truncating to a short.
                    length = ((shortTable!![start + (tableOffset.toLong() xor 0xd6d35beeb685e1d4uL.toLong()).toInt()].toLong()
                            xor 0xd6d35beeb685e1d4uL.toLong()).toInt().toShort() +
                            (tableBias.toLong() xor 0xd6d35beeb685e1d4uL.toLong()).toInt()).toShort().toInt()
                }
            }
            // With a length of zero or less nothing is appended, and out[0] ends up as an empty
            // string.
            if (length > 0) {
                val turn = decodeShadow + 121
                decodeCounter = turn % 128
                val base: Int
                val adjust: Int
                // The parity of decodeShadow + 121 picks which formula sets the starting read
                // index. adjust adds one only when the length came from a table.
                if (turn % 2 != 0) {
                    base = start * length / 3 % (tableOffset.toLong() or 0xd6d35beeb685e1d4uL.toLong()).toInt()
                    adjust = if (fromTable == 0) 0 else 1
                } else {
                    base = start + length - 2 + (tableOffset.toLong() xor 0xd6d35beeb685e1d4uL.toLong()).toInt()
                    adjust = if (fromTable == 0) 0 else 1
                }
                state.index = base + adjust
                val key = decodeKey
                // A static four-argument method cached under 931731501 receives the state, seed,
                // key and builder, and returns the builder. state.current is then appended to it
                // as the first character.
                val target = try {
                    var method = ReflectionCache.methods[931731501]
                    if (method == null) {
                        val marker = TextUtils.getOffsetBefore("", 0).toChar()
                        val classIndex = TextUtils.getOffsetAfter("", 0) + 586
                        val pointLength = PointF.length(0.0f, 0.0f)
                        val owner = ReflectionCache.resolveClass(
                            marker,
                            classIndex,
                            (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 54
                        ) as Class<*>
                        method = owner.getMethod(
                            "",
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Any::class.java
                        )
                        ReflectionCache.methods[931731501] = method
                    }
                    (method as Method).invoke(null, state, seed, key, builder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (target as StringBuilder).append(state.current)
                state.previous = state.current
                // Builds an XOR-masked copy of byteTable. Only whether that copy is null matters
                // afterwards, because it sets useBytes.
                var table = byteTable
                if (table != null) {
                    val size = table.size
                    val converted = ByteArray(size)
                    for (index in 0 until size) {
                        decodeShadow = (decodeCounter + 103) % 128
                        converted[index] = (table[index].toLong() xor 0xd6d35beeb685e1d4uL.toLong()).toInt().toByte()
                    }
                    table = converted
                }
                var step: Int
                val useBytes: Int
                if (table != null) {
                    decodeCounter = (decodeShadow + 33) % 128
                    step = 1
                    useBytes = 1
                } else {
                    step = 1
                    useBytes = 0
                }
                // Appends one character per pass while state.count runs from 1 up to length - 1,
                // so the output holds length characters in total. For example, length 3 gives the
                // first character plus counts 1 and 2.
                while (true) {
                    state.count = step
                    if (state.count >= length) {
                        break
                    }
                    if (useBytes != 0) {
                        decodeCounter = (decodeShadow + 57) % 128
                        val value = (byteTable!![state.index--].toLong() xor 0xd6d35beeb685e1d4uL.toLong()).toInt().toByte()
                        // The table value plus delta is truncated to a byte, XORed with mask and
                        // added to the previous character code. Reads move downward because of
                        // state.index--.
                        state.current = (state.previous.code + ((value + delta).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (shortTable!![state.index--].toLong() xor 0xd6d35beeb685e1d4uL.toLong()).toInt().toShort()
                        state.current = (state.previous.code + ((value + delta).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    step = state.count + 1
                }
            }
            // A result is always stored, so callers can cast out[0] to String without a null
            // check.
            out[0] = builder.toString()
        }

        // Builds a reflective method name from the name table into out[0].
        private fun decodeName(count: Byte, base: Int, start: Byte, out: Array<Any?>) {
            val length = 1 - count * 4
            var value = 118 - base * 2
            val table = nameTable
            var index = 4 - start * 3
            val buffer = ByteArray(length)
            var written = 0
            if (table == null) {
                value += index++
            }
            while (true) {
                val next = written + 1
                buffer[written] = value.toByte()
                if (next == length) {
                    // ISO-8859-1 maps each byte to exactly one char in 0..255.
                    out[0] = String(buffer, Charsets.ISO_8859_1)
                    return
                }
                val step = table!![index]
                index++
                value = step + value
                written = next
            }
        }
    }
}
