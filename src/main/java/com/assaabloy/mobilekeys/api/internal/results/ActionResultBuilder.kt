/*
 * Runs a list of state providers in order, collects the simple names of those that performed their
 * action, and turns the run into an Event for the caller. buildResult drives the loop. A provider
 * that reports FAILED or throws ApiException sends control to reportFailure, which logs, reports
 * an ErrorEvent and throws MigrationException, ending the run. When at least one provider
 * performed, a ResultsEvent goes to the optional reporter. Log and exception texts come from the
 * companion's decode routine, and several helpers are resolved reflectively and kept in
 * ReflectionCache.methodCache under fixed integer keys shared by every instance.
 */
package com.assaabloy.mobilekeys.api.internal.results

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import com.assaabloy.mobilekeys.api.MigrationException
import com.assaabloy.mobilekeys.api.LorvoTorCallback
import com.assaabloy.mobilekeys.api.analytics.device.IntMath
import com.assaabloy.mobilekeys.api.analytics.storage.StringConcat
import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.assaabloy.mobilekeys.api.internal.retry.CallbackResult
import com.assaabloy.mobilekeys.api.internal.retry.EmptyResult
import com.assaabloy.mobilekeys.api.internal.retry.Event
import com.assaabloy.mobilekeys.api.internal.retry.ResultSource
import com.assaabloy.mobilekeys.api.internal.statistics.ErrorEvent
import com.assaabloy.mobilekeys.api.internal.statistics.ResultsEvent
import com.assaabloy.mobilekeys.api.internal.statistics.StatisticsReporter
import com.assaabloy.mobilekeys.api.internal.storage.ConfigSource
import com.assaabloy.mobilekeys.api.internal.util.ApiException
import com.assaabloy.mobilekeys.common.encoding.Strings
import com.strings.cipher.CipherState
import java.lang.reflect.Method
import kotlin.math.sign

/**
 * Providers run in list order. A null listener means no events are reported, and a null callback
 * makes buildResult return EmptyResult. The context is read only to take a snapshot when a failure
 * is reported.
 */
internal class ActionResultBuilder(
    private val actions: List<StateProvider>,
    private val listener: StatisticsReporter?,
    private val callback: LorvoTorCallback?,
    private val context: ConfigSource,
) : ResultSource {

    // The logger factory is looked up reflectively and the method is cached under a fixed key
    private val logger: Log4KeysLogger = try {
        // The lookup is done only on a cache miss: the class is resolved, its method taking one
        // Class argument is fetched and stored, and later instances reuse the stored Method under
        // the same key.
        val cache = ReflectionCache.methodCache
        var method = cache[358260692]
        if (method == null) {
            method = (ReflectionCache.resolveClass(
                Color.green(0).toChar(),
                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 755,
                (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 43
            ) as Class<*>).getMethod("", Class::class.java)
            cache[358260692] = method
        }
        (method as Method).invoke(null, ActionResultBuilder::class.java) as Log4KeysLogger
    } catch (e: Throwable) {
        // Reflective invocation wraps a thrown exception in InvocationTargetException, so the
        // underlying cause is rethrown when present and the constructor fails with the real error.
        throw e.cause ?: e
    }

    /**
     * Declared as Nothing because every path ends in a throw, so the forEach in buildResult never
     * continues past the first failing provider.
     */
    private fun reportFailure(existingActions: List<String>,
                              currentAction: String,
                              cause: ApiException?): Nothing {
        logger.error(
            decode((View.MeasureSpec.getMode(0) + 47).toByte(), "", 10 - View.getDefaultSize(0, 0)).intern() +
                currentAction +
                decode((33 - SystemClock.elapsedRealtimeNanos().sign).toByte(), "", 7 - Color.argb(0, 0, 0, 0)).intern()
        )
        if (listener != null) {
            // The names passed are only those of providers that performed before the failing one;
            // skipped providers are not among them.
            listener.report(ErrorEvent(existingActions, currentAction, context.snapshot()))
            flowTurn = (flowState + 77) % 128
        }
        // With a cause, the ApiException is chained into the MigrationException so its stack trace
        // survives; without one, a MigrationException is thrown with only the built message.
        if (null != cause) {
            throw MigrationException(
                StringConcat.concat(
                    decode(
                        (-16777173 - Color.rgb(0, 0, 0)).toByte(),
                        "",
                        36 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                    ),
                    currentAction,
                    StringBuilder()
                ),
                cause
            )
        }
        throw MigrationException(
            StringConcat.concat(
                decode(
                    ((ViewConfiguration.getEdgeSlop() shr 16) + 43).toByte(),
                    "",
                    35 - TextUtils.lastIndexOf("", '0', 0)
                ),
                currentAction,
                StringBuilder()
            )
        )
    }

    /**
     * Walks the providers once, in order. For example, providers returning PERFORMED, SKIPPED,
     * PERFORMED give a list of two names and one ResultsEvent carrying both names; a
     * CallbackResult is returned if a callback was given. A FAILED provider or an ApiException
     * stops the walk through reportFailure.
     */
    override fun buildResult(): Event {
        logger.debug(
            actions.size.toString() +
                decode(
                    (98 - View.resolveSizeAndState(0, 0, 0)).toByte(),
                    "",
                    (ViewConfiguration.getDoubleTapTimeout() shr 16) + 13
                ).intern()
        )
        // Accumulates names in the order the providers performed; the same list is handed to
        // reportFailure, so it holds only providers that ran before a failure.
        val actionsList: MutableList<String> = mutableListOf()
        var reportErrors = false
        actions.forEach {
            logger.debug(
                decode(
                    (TextUtils.indexOf("", "") + 20).toByte(),
                    "",
                    19 - View.resolveSizeAndState(0, 0, 0)
                ).intern() + Strings.simpleNameOf(it)
            )
            // Only ApiException is caught and passed on as the cause; any throwable that is not an
            // ApiException leaves the loop without an ErrorEvent.
            try {
                when (it.actionType()) {
                    // Skipped providers are logged and left out, so they appear neither in the
                    // ResultsEvent nor in the names given to a later failure.
                    StateProvider.ActionType.SKIPPED -> {
                        logger.debug(
                            decode(
                                (114 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toByte(),
                                "",
                                Color.red(0) + 19
                            ).intern() + Strings.simpleNameOf(it)
                        )
                        flowState = (flowTurn + 17) % 128
                    }
                    // FAILED carries no exception, so reportFailure receives a null cause and
                    // throws a MigrationException without a chained cause.
                    StateProvider.ActionType.FAILED -> { reportFailure(actionsList, Strings.simpleNameOf(it), null) }
                    StateProvider.ActionType.PERFORMED -> { actionsList.add(Strings.simpleNameOf(it)) }
                }
            } catch (e: ApiException) { reportFailure(actionsList, Strings.simpleNameOf(it), e) }
        }
        // reportErrors becomes true only here, so a run in which no provider performed, including
        // an empty actions list, sends no ResultsEvent.
        if (actionsList.isNotEmpty()) {
            flowTurn = (flowState + 9) % 128
            reportErrors = true
        }
        if (reportErrors) {
            if (listener != null) {
                listener.report(ResultsEvent(actionsList))
                flowState = (flowTurn + 71) % 128
            }
        }
        // The returned kind depends only on whether a callback was supplied, not on which
        // providers ran.
        return callback?.let {
            CallbackResult(it)
        } ?: EmptyResult()
    }

    private companion object {
        private var shiftTable: ByteArray? = null
        private var shiftBase = 0

        /**
         * Companion properties and init blocks run in textual order, so this block sets shiftTable
         * and shiftBase after their declarations and before the counters below get their initial
         * values.
         */
        init {
            initShiftTable()
        }

        private var decodeState = 0
        private var decodeTurn = 1
        private var flowState = 0
        private var flowTurn = 1
        private var encodedGrid: CharArray? = charArrayOf()
        private var encodedGridWidth = '\u52e6'

        /**
         * Resets the table and base read by decodeName; JvmStatic also exposes it as a static
         * method to Java callers.
         */
        @JvmStatic
        fun initShiftTable() {
            shiftTable = byteArrayOf()
            shiftBase = 47
        }

        // Decodes an obfuscated string: character pairs are looked up in a character grid,
        // then every character is XOR-masked
        private fun decode(key: Byte, encoded: String, length: Int): String {
            // Each call advances the shared decodeState/decodeTurn counters. An even round throws
            // NullPointerException before any work, so whether a call proceeds depends on the
            // calls made before it.
            val round = decodeState + 47
            decodeTurn = round % 128
            if (round % 2 == 0) {
                throw NullPointerException()
            }
            val input = encoded.toCharArray()
            val state = CipherState()
            var grid = encodedGrid
            // When a grid is set, each of its chars is mapped through the reflected single-int
            // method into a new array, leaving encodedGrid itself unchanged for the next call.
            if (grid != null) {
                decodeState = (decodeTurn + 1) % 128
                val size = grid.size
                val decodedGrid = CharArray(size)
                var index = 0
                while (index < size) {
                    decodeTurn = (decodeState + 21) % 128
                    val encodedChar = grid[index]
                    val decodedChar: Char = try {
                        val cache = ReflectionCache.methodCache
                        var method = cache[162923692]
                        if (method == null) {
                            method = (ReflectionCache.resolveClass(
                                (TextUtils.indexOf("", '0') + 58212).toChar(),
                                Color.blue(0) + 840,
                                16 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            cache[162923692] = method
                        }
                        (method as Method).invoke(null, encodedChar.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decodedGrid[index] = decodedChar
                    index++
                    decodeState = (decodeTurn + 33) % 128
                }
                grid = decodedGrid
            }
            // The stored width goes through the same reflected mapping; its code is then the row
            // stride used to turn a row and column into a grid index.
            val gridWidth = encodedGridWidth
            val width: Char = try {
                val cache = ReflectionCache.methodCache
                var method = cache[162923692]
                if (method == null) {
                    method = (ReflectionCache.resolveClass(
                        ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 58211).toChar(),
                        TextUtils.getOffsetBefore("", 0) + 840,
                        (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 16
                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                    cache[162923692] = method
                }
                (method as Method).invoke(null, gridWidth.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val output = CharArray(length)
            val pairedLength: Int
            // With an odd length the last character is handled alone using key, so the pair loop
            // below works only on the even-length prefix.
            if (length % 2 != 0) {
                val oddRound = decodeTurn + 9
                decodeState = oddRound % 128
                if (oddRound % 2 != 0) {
                    pairedLength = length + 61
                    output[pairedLength] = (input[pairedLength].code % key).toChar()
                } else {
                    pairedLength = length - 1
                    output[pairedLength] = (input[pairedLength].code - key).toChar()
                }
            } else {
                pairedLength = length
            }
            // Pairs are processed two characters at a time. The position lives in CipherState so
            // the reflected helpers can read it along with the row and column fields the branches
            // use.
            if (pairedLength > 1) {
                state.position = 0
                while (true) {
                    var position = state.position
                    if (position >= pairedLength) {
                        break
                    }
                    val pairRound = decodeState + 103
                    decodeTurn = pairRound % 128
                    state.firstChar = input[position]
                    state.secondChar = if (pairRound % 2 == 0) input[position % 1] else input[position + 1]
                    // Equal characters skip the grid entirely and both just subtract key; for
                    // example, key 5 turns the pair 'f','f' into 'a','a'.
                    if (state.firstChar == state.secondChar) {
                        output[position] = (state.firstChar.code - key).toChar()
                        position++
                        output[position] = (state.secondChar.code - key).toChar()
                    } else {
                        val cache = ReflectionCache.methodCache
                        val intType = Int::class.javaPrimitiveType
                        // The helper receives the state and grid width and returns a column that
                        // is compared with state.secondColumn; the branches below then read row
                        // and column fields from state.
                        val column: Int = try {
                            var method = cache[1649662992]
                            if (method == null) {
                                val owner = ReflectionCache.resolveClass(
                                    (1 - ViewConfiguration.getGlobalActionKeyTimeout().sign).toChar(),
                                    1286 - TextUtils.indexOf("", "", 0),
                                    android.os.Process.getElapsedCpuTime().sign + 26
                                ) as Class<*>
                                method = owner.getMethod(
                                    decodeName(0, 0, 1),
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java
                                )
                                cache[1649662992] = method
                            }
                            (method as Method).invoke(
                                null,
                                state, state, width.code,
                                state, state, width.code,
                                state, state, width.code,
                                state, state, width.code,
                                state
                            ) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val secondColumn = state.secondColumn
                        // Same column: the first output char comes from an index computed by a
                        // second helper, the second from secondRow times width plus secondColumn.
                        // For example, width 5, row 2 and column 3 give index 13.
                        if (column == secondColumn) {
                            val firstIndex: Int = try {
                                var method = cache[2123651890]
                                if (method == null) {
                                    val owner = ReflectionCache.resolveClass(
                                        TextUtils.getCapsMode("", 0, 0).toChar(),
                                        1006 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                        View.resolveSize(0, 0) + 15
                                    ) as Class<*>
                                    method = owner.getMethod(
                                        decodeName(0, 0, 0),
                                        Any::class.java, Any::class.java, intType, intType,
                                        Any::class.java, Any::class.java, intType, intType,
                                        Any::class.java, intType, Any::class.java
                                    )
                                    cache[2123651890] = method
                                }
                                (method as Method).invoke(
                                    null,
                                    state, state, width.code, width.code,
                                    state, state, width.code, width.code,
                                    state, width.code, state
                                ) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val secondIndex = state.secondRow * width.code + state.secondColumn
                            val target = state.position
                            output[target] = grid!![firstIndex]
                            output[target + 1] = grid[secondIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // Same row: both columns move through IntMath.advance with the width
                            // and are written back to state before the lookup, so state holds the
                            // shifted columns afterwards.
                            if (firstRow == secondRow) {
                                val firstColumn = IntMath.advance(state.firstColumn, width.code, 1, width.code)
                                state.firstColumn = firstColumn
                                val shiftedSecondColumn = IntMath.advance(secondColumn, width.code, 1, width.code)
                                state.secondColumn = shiftedSecondColumn
                                val target = state.position
                                output[target] = grid!![firstRow * width.code + firstColumn]
                                output[target + 1] = grid[secondRow * width.code + shiftedSecondColumn]
                            } else {
                                val secondIndex = secondRow * width.code + state.firstColumn
                                val target = state.position
                                output[target] = grid!![firstRow * width.code + secondColumn]
                                output[target + 1] = grid[secondIndex]
                            }
                        }
                    }
                    // Advances past the pair whichever branch ran, so the loop ends once position
                    // reaches pairedLength.
                    state.position += 2
                }
            }
            // Final pass XORs each visited character with a mask; the parity of the counter round
            // chooses both the mask and how far the index steps.
            var index = 0
            while (index < length) {
                val maskRound = decodeState + 91
                decodeTurn = maskRound % 128
                if (maskRound % 2 == 0) {
                    output[index] = (output[index].code xor 0x27a).toChar()
                    index += 26
                    continue
                }
                output[index] = (output[index].code xor 0x359a).toChar()
                index++
            }
            return String(output)
        }

        // Builds a reflective method name from the shift table
        private fun decodeName(seed: Int, half: Int, shift: Byte): String {
            // Produces 2*half+1 bytes. The first byte is shift*57+65, and each later byte is the
            // running value minus the next shift-table entry; the bytes are read as ISO-8859-1
            // text.
            val table = shiftTable
            val last = half * 2
            var tableIndex = 3 - seed * 3
            var value = shift * 57 + 65
            val bytes = ByteArray(last + 1)
            var index = 0
            // When the table is null, the first byte is instead the negated starting value plus
            // last.
            if (table == null) {
                value = -value + last
            }
            while (true) {
                tableIndex++
                bytes[index] = value.toByte()
                // The loop returns as soon as the byte at index last is written, so the table is
                // never read for a one-byte name.
                if (index == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                index++
                value = -table!![tableIndex] + value
            }
        }
    }
}
