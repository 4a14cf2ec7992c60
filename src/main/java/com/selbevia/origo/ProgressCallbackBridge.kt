/*
 * Wraps an OrigoLorvoTorProgressCallback so that each library progress callback is first logged
 * through owner.logger and then forwarded in the Origo types. Each log message comes from
 * decodeApiCallKey. That method builds a character table and a shift through methods resolved by
 * reflection and cached in ReflectionCache.methods, then maps the input bytes from back to front.
 * decodeBytes builds the names of those reflected methods from methodNameBytes, which the
 * companion's static init fills before any decode can run. Both callback and owner must be
 * assigned before the library delivers its first event.
 */
package com.selbevia.origo

import android.graphics.Color
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.assaabloy.mobilekeys.api.LorvoTorException
import com.assaabloy.mobilekeys.api.LorvoTorProgressCallback
import com.assaabloy.mobilekeys.api.ProgressEvent
import com.guard.strings.DecodeCursor
import com.guard.strings.reflect.ReflectionCache
import com.selbevia.origo.api.OrigoLorvoTorException
import com.selbevia.origo.api.OrigoLorvoTorProgressCallback
import com.selbevia.origo.api.ProgressEventWrapper
import java.lang.reflect.Method
import java.util.Arrays

class ProgressCallbackBridge : LorvoTorProgressCallback {

    /**
     * Every handler reads this lateinit field, so it must be set before any event arrives, or
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var callback: OrigoLorvoTorProgressCallback
    lateinit var owner: OrigoLorvoTorImpl

    override fun handleLorvoTorTransactionCompleted() {
        stateB = (stateA + 125) % 128
        val dispatchArgs = arrayOfNulls<Any>(1)
        // Color.red(0) is 0, so the offset passed to the decoder is 127.
        val offset = 127 - Color.red(0)
        val decoded = arrayOfNulls<Any>(1)
        decodeApiCallKey("", offset, decoded)
        val message = (decoded[0] as String).intern()
        val logger = owner.logger
        dispatchArgs[0] = owner
        logger.debug(message)
        // The owner-side work, this dispatch and then clearLastStoredEnvironment, finishes before
        // the client callback runs. By the time the client sees completion, the owner is already
        // updated. ProgressTrackingCallback uses the same selector pair on completion.
        OrigoLorvoTorImpl.dispatch(dispatchArgs, -246673757, 246673759, System.identityHashCode(owner))
        owner.clearLastStoredEnvironment()
        callback.handleLorvoTorTransactionCompleted()
        val next = stateA + 23
        stateB = next % 128
        if (next % 2 == 0) {
            @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
            val fault = 54 / 0
        }
    }

    override fun handleLorvoTorTransactionFailed(e: LorvoTorException) {
        // Color.alpha(0) is 0, giving the same offset of 127 as the completion handler.
        val offset = Color.alpha(0) + 127
        val decoded = arrayOfNulls<Any>(1)
        decodeApiCallKey("", offset, decoded)
        val message = (decoded[0] as String).intern()
        // Arrays.toString flattens the stack trace into one string, so it can travel as a single
        // log argument.
        val stackTrace = Arrays.toString(e.stackTrace)
        owner.logger.debug(message, stackTrace)
        // The library exception is wrapped, not rethrown, so the client only ever sees
        // OrigoLorvoTorException from this handler.
        callback.handleLorvoTorTransactionFailed(OrigoLorvoTorException(e))
        val next = stateB + 27
        stateA = next % 128
        if (next % 2 != 0) {
            @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
            val fault = 28 / 0
        }
    }

    override fun handleLorvoTorTransactionProgress(event: ProgressEvent) {
        // makeMeasureSpec(0, 0) yields 0, so the offset is 127 here too.
        val offset = View.MeasureSpec.makeMeasureSpec(0, 0) + 127
        val decoded = arrayOfNulls<Any>(1)
        decodeApiCallKey("", offset, decoded)
        val message = (decoded[0] as String).intern()
        owner.logger.debug(message)
        // Each call wraps the event in a new ProgressEventWrapper before forwarding it.
        callback.handleLorvoTorTransactionProgress(ProgressEventWrapper(event))
        stateA = (stateB + 83) % 128
    }

    companion object {
        @JvmField
        var methodNameBytes: ByteArray? = null

        init {
            // Runs when the companion is first initialized, so methodNameBytes is set before any
            // static decode call can read it.
            initKeyTable()
        }

        @JvmField
        val parityBase: Int = 0

        // Counters only steer opaque branches.
        @JvmField
        var stateA: Int = 0

        @JvmField
        var stateB: Int = 1

        /**
         * decodeApiCallKey maps each entry one by one through a reflected method into a working
         * table of the same length.
         */
        @JvmField
        val charTable: CharArray = CharArray(0)

        /**
         * Argument to the reflected method whose result decodeApiCallKey subtracts from every
         * table char.
         */
        @JvmField
        val shiftSeed: Int = -2086026387

        @JvmField
        val decodeEnabled: Boolean = true

        @JvmField
        val reverseDecode: Boolean = true

        // Decodes an obfuscated message into out[0], resolving helper methods by reflection.
        @JvmStatic
        fun decodeApiCallKey(encoded: String, offset: Int, out: Array<Any?>) {
            @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
            val bytes = (encoded as java.lang.String).getBytes("")
            val cursor = DecodeCursor()
            // The working table is rebuilt on every call. Only the reflected Method objects are
            // cached between calls.
            val table = CharArray(charTable.size)
            for (index in charTable.indices) {
                table[index] = try {
                    val args = arrayOf<Any?>(charTable[index].code)
                    val cache = ReflectionCache.methods
                    // The first miss for this key loads the class, builds the method name with
                    // decodeBytes and stores the Method. Later calls skip straight to invoke.
                    var method = cache[-1038436066]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            (5214 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                            KeyEvent.normalizeMetaState(0) + 19,
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 411
                        ) as Class<*>
                        val zero: Byte = 0
                        val name = arrayOfNulls<Any>(1)
                        decodeBytes(zero.toInt(), zero, (zero + 2).toShort(), name)
                        method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                        cache[-1038436066] = method
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps any exception from the target in
                    // InvocationTargetException. Rethrowing its cause surfaces the target's own
                    // exception, and a failure with no cause is rethrown as it is.
                    throw e.cause ?: e
                }
            }
            val shift = try {
                val args = arrayOf<Any?>(shiftSeed)
                val cache = ReflectionCache.methods
                var method = cache[1098213546]
                if (method == null) {
                    val type = ReflectionCache.loadClass(
                        TextUtils.indexOf("", "", 0).toChar(),
                        KeyEvent.getDeadChar(0, 0) + 19,
                        Color.red(0) + 634
                    ) as Class<*>
                    val zero: Byte = 0
                    val name = arrayOfNulls<Any>(1)
                    decodeBytes(zero.toInt(), zero, (zero + 3).toShort(), name)
                    method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                    cache[1098213546] = method
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            if (reverseDecode) {
                // The cursor spans every input byte, and the output holds one char per byte.
                cursor.limit = bytes.size
                val chars = CharArray(cursor.limit)
                cursor.position = 0
                while (true) {
                    val position = cursor.position
                    var last = cursor.limit
                    // This is the loop's only exit: position must reach limit. Inside the loop,
                    // only the reflected call below can move the cursor.
                    if (position >= last) {
                        out[0] = String(chars)
                        return
                    }
                    last--
                    chars[position] = (table[bytes[last - position] + offset].code - shift).toChar()
                    try {
                        val args = arrayOf<Any?>(cursor, cursor)
                        val cache = ReflectionCache.methods
                        var method = cache[-1192437306]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                                (ViewConfiguration.getTapTimeout() shr 16) + 18,
                                523 - Color.alpha(0)
                            ) as Class<*>
                            val zero: Byte = 0
                            val name = arrayOfNulls<Any>(1)
                            decodeBytes(zero.toInt(), zero, zero.toShort(), name)
                            method = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            cache[-1192437306] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            if (!decodeEnabled) {
                throw NullPointerException()
            }
            if ((parityBase + 69) % 2 == 0) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }

        // Builds a reflected method name from the key table into out[0].
        @JvmStatic
        fun decodeBytes(start: Int, span: Byte, base: Short, out: Array<Any?>) {
            // The output length is 1 - 2 * span, and the loop stops when position equals -2 *
            // span. With span 0, it writes the single byte 111 - base and returns without reading
            // the table. For example, base 2 gives 109 and base 0 gives 111.
            val doubled = span * 2
            var index = 3 - start * 3
            var value = 111 - base
            val result = ByteArray(1 - doubled)
            val last = 0 - doubled
            val table = methodNameBytes
            var position: Int
            if (table == null) {
                position = 0
                // Without a table, the first byte becomes index + last instead of 111 - base.
                value = index + last
            } else {
                position = 0
            }
            while (true) {
                result[position] = value.toByte()
                if (position == last) {
                    @Suppress("DEPRECATION", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
                    out[0] = java.lang.String(result, 0).toString()
                    return
                }
                position++
                index++
                value = table!![index] + value
            }
        }

        @JvmStatic
        fun initKeyTable() {
            // Replaces any existing table with an empty array, so methodNameBytes is non-null once
            // companion initialization finishes.
            methodNameBytes = ByteArray(0)
        }
    }
}
