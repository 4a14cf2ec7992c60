/*
 * Counts the library's progress events by type and, on completion, turns those counts into owner
 * dispatches and statistics events before telling the client. Progress events are classified
 * through SwitchMapHolder.progressTypeSwitchMap by ordinal: three mapped types bump counters, and
 * a fourth sets finished. At completion, each of the first two counts is dispatched to the owner.
 * For each third-type event, a KeyUpdatedEvent and a KeyUpdatedMelEvent are logged to whichever
 * OrigoApiClient statistics sinks exist. Log messages come from decodeApiCallKey, which XORs
 * characters through reflected helpers whose names decodeBytes builds from methodNameBytes.
 */
package com.selbevia.origo

import android.graphics.PointF
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import com.assaabloy.mobilekeys.api.LorvoTorApiErrorCode
import com.assaabloy.mobilekeys.api.LorvoTorException
import com.assaabloy.mobilekeys.api.LorvoTorProgressCallback
import com.assaabloy.mobilekeys.api.ProgressEvent
import com.guard.strings.CharDecoder
import com.guard.strings.reflect.ReflectionCache
import com.selbevia.origo.api.OrigoApiClient
import com.selbevia.origo.api.OrigoLorvoTorException
import com.selbevia.origo.api.OrigoLorvoTorProgressCallback
import com.selbevia.origo.api.ProgressEventWrapper
import app.keystats.KeyUpdatedEvent
import app.keystats.KeyUpdatedMelEvent
import java.lang.reflect.Method

class ProgressTrackingCallback : LorvoTorProgressCallback {

    /**
     * The three counters are incremented only by handleLorvoTorTransactionProgress and read by
     * handleLorvoTorTransactionCompleted.
     */
    @JvmField
    var firstEventCount = 0

    @JvmField
    var secondEventCount = 0

    @JvmField
    var thirdEventCount = 0

    /**
     * Set by the fourth mapped progress type. On its own, it is enough to trigger the extra log
     * and dispatch at completion.
     */
    @JvmField
    var finished = false

    /**
     * Nullable: progress forwarding skips a null callback, but completion and failure dereference
     * it with !!, which throws NullPointerException when it is null.
     */
    @JvmField
    var callback: OrigoLorvoTorProgressCallback? = null

    /**
     * lateinit: the completion and failure paths read owner, so it must be set before events
     * arrive.
     */
    lateinit var owner: OrigoLorvoTorImpl

    override fun handleLorvoTorTransactionCompleted() {
        stateD = (stateC + 17) % 128
        // Any counted event, or the finished flag, triggers the log and the owner dispatch. With
        // all three counters at 0 and finished false, the block is skipped.
        if (firstEventCount > 0 || secondEventCount > 0 || thirdEventCount > 0 || finished) {
            val logger = owner.logger
            val complexToFloat = TypedValue.complexToFloat(0)
            // complexToFloat(0) is 0.0, whose sign is 0, so the offset is 1.
            val offset = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 1
            val decoded = arrayOfNulls<Any>(1)
            decodeApiCallKey("", offset, decoded)
            logger.debug((decoded[0] as String).intern())
            OrigoLorvoTorImpl.dispatch(arrayOf<Any?>(owner), -246673757, 246673759, System.identityHashCode(owner))
            stateD = (stateC + 55) % 128
        }
        val firstCount = firstEventCount
        // The count travels both in the argument array and as the fourth argument. Each of the two
        // counts has its own selector pair, and both dispatches run even when a count is 0.
        OrigoLorvoTorImpl.dispatch(arrayOf<Any?>(owner, firstCount), -1191497953, 1191497954, firstCount)
        val secondCount = secondEventCount
        OrigoLorvoTorImpl.dispatch(arrayOf<Any?>(owner, secondCount), -2023563298, 2023563301, secondCount)
        // One iteration per third-type event. With thirdEventCount 3, three debug lines are
        // written and each present sink receives three events; with 0, none.
        repeat(thirdEventCount) {
            OrigoLorvoTorImpl.controlStateNext = (OrigoLorvoTorImpl.controlState + 5) % 128
            val keyChar = TextUtils.getOffsetAfter("", 0).toChar()
            val length = 11 - TextUtils.indexOf("", "", 0)
            val seed = 203 - Process.getGidForName("")
            val decoded = arrayOfNulls<Any>(1)
            OrigoLorvoTorImpl.decodeString(keyChar, length, seed, decoded)
            owner.logger.debug((decoded[0] as String).intern())
            // The client instance is looked up on every iteration.
            val client = OrigoApiClient.getInstance()
            val parity = OrigoApiClient.controlState + 43
            OrigoApiClient.controlStateNext = parity % 128
            val hasStatistics: Boolean
            if (parity % 2 != 0) {
                val statistics = client.eventStatistics
                @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
                val fault = 61 / 0
                hasStatistics = statistics != null
            } else {
                hasStatistics = client.eventStatistics != null
            }
            // Each sink is optional. eventStatistics is checked explicitly and melStatistics goes
            // through a safe call, so a missing sink skips only its own event.
            if (hasStatistics) {
                client.eventStatistics.logEvent(KeyUpdatedEvent())
                OrigoApiClient.controlState = (OrigoApiClient.controlStateNext + 61) % 128
            }
            val melStatistics = client.melStatistics
            melStatistics?.logEvent(KeyUpdatedMelEvent())
            OrigoLorvoTorImpl.controlState = (OrigoLorvoTorImpl.controlStateNext + 21) % 128
        }
        // Client completion comes last, after every dispatch and statistics event above.
        callback!!.handleLorvoTorTransactionCompleted()
    }

    override fun handleLorvoTorTransactionFailed(e: LorvoTorException) {
        // Only VAULT_CORRUPT adds the debug log, while every error code is forwarded to the
        // client.
        if (e.errorCode == LorvoTorApiErrorCode.VAULT_CORRUPT) {
            stateD = (stateC + 79) % 128
            val logger = owner.logger
            // getDeadChar(0, 0) returns 0, so the offset is 1.
            val offset = 1 - KeyEvent.getDeadChar(0, 0)
            val decoded = arrayOfNulls<Any>(1)
            decodeApiCallKey("", offset, decoded)
            logger.debug((decoded[0] as String).intern())
        }
        callback!!.handleLorvoTorTransactionFailed(OrigoLorvoTorException(e))
        stateD = (stateC + 109) % 128
    }

    override fun handleLorvoTorTransactionProgress(event: ProgressEvent) {
        stateC = (stateD + 27) % 128
        // Classification goes through the event type's ordinal. Mapped values other than 1 to 4
        // change no state, but the event is still forwarded below.
        when (SwitchMapHolder.progressTypeSwitchMap[event.progressType().ordinal]) {
            1 -> firstEventCount++
            2 -> secondEventCount++
            3 -> thirdEventCount++
            4 -> {
                finished = true
                val logger = owner.logger
                val length = PointF.length(0.0f, 0.0f)
                // PointF.length(0, 0) is 0, so the offset is 1, matching the other decode calls in
                // this class.
                val offset = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 1
                val decoded = arrayOfNulls<Any>(1)
                decodeApiCallKey("", offset, decoded)
                logger.debug((decoded[0] as String).intern())
            }
        }
        val callback = this.callback
        if (callback != null) {
            callback.handleLorvoTorTransactionProgress(ProgressEventWrapper(event))
        }
        val next = stateC + 101
        stateD = next % 128
        if (next % 2 == 0) {
            @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
            val fault = 3 / 0
        }
    }

    companion object {
        @JvmField
        var methodNameBytes: ByteArray? = null

        init {
            initKeyTable()
        }

        // Counters only steer opaque branches.
        @JvmField
        var stateA: Int = 0

        @JvmField
        var stateB: Int = 1

        @JvmField
        var stateC: Int = 0

        @JvmField
        var stateD: Int = 1

        /**
         * XORed with a fixed constant to form CharDecoder.transform's key, and also passed
         * unchanged as the third argument of each per-char reflected call.
         */
        @JvmField
        val keyStart: Long = -6652375974824444046L

        // Decodes an obfuscated message into out[0], resolving helper methods by reflection.
        @JvmStatic
        fun decodeApiCallKey(encoded: String, seed: Int, out: Array<Any?>) {
            var counter = stateB
            val first = counter + 55
            stateA = first % 128
            if (first % 2 != 0) {
                @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
                val fault = 37 / 0
            }
            counter += 7
            stateA = counter % 128
            if (counter % 2 != 0) {
                encoded.toCharArray()
                throw NullPointerException()
            }
            val chars = encoded.toCharArray()
            val decoder = CharDecoder()
            val key = keyStart
            // transform returns the working array. Its first four chars act as a repeating key and
            // are left out of the returned string.
            val decoded = CharDecoder.transform(0xf794b2dfeae2ef87uL.toLong() xor key, chars, seed)
            // Starting at 4 means the key chars at positions 0 to 3 are never overwritten while
            // they are still being read.
            decoder.index = 4
            while (true) {
                val index = decoder.index
                if (index >= decoded.size) {
                    break
                }
                stateB = (stateA + 123) % 128
                // outputIndex is the position in the returned string: working index 4 maps to
                // output 0.
                val outputIndex = index - 4
                decoder.outputIndex = outputIndex
                val current = decoded[index]
                // index % 4 cycles through the four key chars. For example, index 9 uses
                // decoded[1].
                val keyChar = decoded[index % 4]
                val value = try {
                    // The helper receives the char XOR its key char, the output position and key,
                    // all as longs to match its three long parameters.
                    val args = arrayOf<Any?>((current.code xor keyChar.code).toLong(), outputIndex.toLong(), key)
                    val cache = ReflectionCache.methods
                    var method = cache[-420489294]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            (KeyEvent.getModifierMetaStateMask().toByte() + 28763).toChar(),
                            TextUtils.getCapsMode("", 0, 0) + 24,
                            269 - ((Process.getThreadPriority(0) + 20) shr 6)
                        ) as Class<*>
                        val zero: Byte = 0
                        val one = (zero + 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeBytes(zero.toInt(), one.toInt(), (one - 1).toByte(), name)
                        val longType = Long::class.javaPrimitiveType
                        method = type.getMethod(name[0] as String, longType, longType, longType)
                        cache[-420489294] = method
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Unwraps InvocationTargetException so the helper's own exception propagates.
                    throw e.cause ?: e
                }
                decoded[index] = value
                // The loop advances only through this call. Nothing else inside the loop changes
                // decoder.index, and the loop ends once it reaches decoded.size.
                try {
                    val args = arrayOf<Any?>(decoder, decoder)
                    val cache = ReflectionCache.methods
                    var method = cache[-1205371658]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            (View.resolveSizeAndState(0, 0, 0) + 20472).toChar(),
                            TextUtils.indexOf("", '0', 0, 0) + 19,
                            TextUtils.indexOf("", "", 0) + 597
                        ) as Class<*>
                        val zero: Byte = 0
                        val name = arrayOfNulls<Any>(1)
                        decodeBytes(zero.toInt(), zero.toInt(), zero, name)
                        method = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[-1205371658] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Needs at least four working chars. With fewer, the count is negative and the String
            // constructor throws.
            out[0] = String(decoded, 4, decoded.size - 4)
        }

        @JvmStatic
        fun initKeyTable() {
            // Runs from the companion init, so methodNameBytes is an empty array, not null, once
            // the class is initialized.
            methodNameBytes = ByteArray(0)
        }

        // Builds a reflected method name from the key table into out[0].
        @JvmStatic
        fun decodeBytes(start: Int, base: Int, span: Byte, out: Array<Any?>) {
            // The output length is 1 - 4 * span. For span 0, one byte, base + 102, is written and
            // returned before the table is read, so base 1 gives 103 and base 0 gives 102.
            var value = base + 102
            var index = 4 - start * 2
            val length = 1 - span * 4
            val result = ByteArray(length)
            val table = methodNameBytes
            var position: Int
            if (table == null) {
                val previous = index
                index++
                value = length + previous
                position = 0
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                result[position] = value.toByte()
                if (next == length) {
                    @Suppress("DEPRECATION", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
                    out[0] = java.lang.String(result, 0).toString()
                    return
                }
                // Each further byte adds the next table entry to a running value, reading from
                // table index 4 - 2 * start onward.
                val step = table!![index]
                index++
                value += step
                position = next
            }
        }
    }
}
