/*
 * Schedules work on coroutine scopes backed by the IO dispatcher and, in the companion, runs a
 * chain of reflective checks on an Android context. post launches a coroutine for every call,
 * while scheduleDelayed and scheduleSuspending each keep one job reference and drop new work while
 * that job is still active. inspectContext moves through its checks in a fixed order and returns
 * as soon as one of them settles the outcome. Each result carries a value from transform, which,
 * like the other reflective helpers, resolves its Method once and keeps it in
 * ReflectionCache.methodCache. decodeString, decodeName and decodeNameAlt produce the class,
 * method and property names those reflective calls look up.
 */
package com.assaabloy.mobilekeys.api.analytics.coroutines

import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.os.Build
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.lorvotor.api.analytics.device.ComponentProcessor
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.lorrivel.util.FirebaseVersionExtractor
import com.crypto.DecodeState2
import java.lang.reflect.Method
import kotlin.math.sign
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import com.assaabloy.lorvotor.api.analytics.coroutines.DelayedAction
import kotlin.coroutines.Continuation

/*

    TaskScheduler provides utility methods that can be used to detached run operations from a background thread.
    All methods are non-blocking and will schedule (possible delayed) task for execution, returning immediately.

    If multiple tasks can be scheduled, but only until current is complete, use scheduleSuspending()
 */
class CoroutineJobRunner private constructor(dispatcher: CoroutineDispatcher) : TaskScheduler {
    /**
     * Job last started by scheduleDelayed. While it is active, later scheduleDelayed calls return
     * without running their function; they are dropped rather than queued.
     */
    private var jobPrimary: Job? = null
    /**
     * Job last started by scheduleSuspending, with the same rule: no new work is accepted while
     * this job is active.
     */
    private var jobSecondary: Job? = null
    /**
     * A single handler instance is installed in all three scopes, so failures from posted, delayed
     * and suspending work all reach the same handler, which is also given this runner.
     */
    private val exceptionHandler: CoroutineExceptionHandler = ExceptionLogHandler(CoroutineExceptionHandler.Key, this)
    /**
     * Each scope has its own SupervisorJob, so a failing child cancels neither its siblings nor
     * the scope. The three scopes share the dispatcher and handler but have separate parents.
     */
    private val primaryScope = CoroutineScope(dispatcher + SupervisorJob() + exceptionHandler)
    private val secondaryScope = CoroutineScope(dispatcher + SupervisorJob() + exceptionHandler)
    private val tertiaryScope = CoroutineScope(dispatcher + SupervisorJob() + exceptionHandler)

    /**
     * The marker byte is ignored; this constructor always runs work on Dispatchers.IO.
     */
    constructor(marker: Byte) : this(Dispatchers.IO)

    /**
     * Chains through the byte constructor, so a runner built with no arguments also ends up on
     * Dispatchers.IO.
     */
    constructor() : this(0.toByte())

    /**
     * post has no active-job guard. Every call starts a new coroutine on primaryScope, so posted
     * functions can run concurrently and their order is not guaranteed.
     */
    override fun post(function: Function0<Unit>) {
        primaryScope.launch {
            PostAction(function).runSuspend(this)
        }
    }

    override fun scheduleSuspending(function: Function1<in Continuation<in Unit>, *>) {
        // When the earlier job is still active, the function passed here is never run. Once that
        // job has completed or been cancelled, the next call launches again.
        if (jobSecondary?.isActive == true) return
        // Runs on tertiaryScope, so a failure here does not cancel delayed or posted work.
        jobSecondary = tertiaryScope.launch {
            ScheduleSuspending(function.asSuspend()).runSuspend(this)
        }
    }

    override fun scheduleDelayed(delay: Int, function: Function1<in Continuation<in Unit>, *>) {
        // Same rule as scheduleSuspending, but tracked through jobPrimary, so one delayed task and
        // one suspending task can be active at the same time.
        if (jobPrimary?.isActive == true) return
        // The delay is handed to DelayedAction unchanged; this class does no waiting itself.
        jobPrimary = secondaryScope.launch {
            DelayedAction(delay, function.asSuspend()).runSuspend(this)
        }
    }

    /** The suspend function a Java caller hands over as a function of its continuation. */
    @Suppress("UNCHECKED_CAST")
    private fun Function1<in Continuation<in Unit>, *>.asSuspend(): suspend () -> Unit = this as suspend () -> Unit

    /**
     * Companion state is static, so the byte tables and the key are shared by every runner and by
     * every call to inspectContext.
     */
    companion object {
        /**
         * Byte table read by decodeName. Its size is also turned into the base and count arguments
         * at several call sites, so changing its contents changes the names those calls produce.
         */
        private var encodedNames: ByteArray? = byteArrayOf()
        private var encodedNamesAlt: ByteArray? = byteArrayOf()
        /**
         * Key that decodeString XORs, together with a second constant, into every decoded value.
         */
        private val stringKey = -5693325226696442869L

        /*
            Runs reflective checks on the context and returns
            { int[]{value}, int[]{adjusted value}, null, int[]{transformed value} };
            the adjusted value differs from value when a check matched.
         */
        @JvmStatic
        fun inspectContext(context: Context?, value: Int, salt: Int): Array<Any?> {
            // Bitwise complement of value, reused by the seed formulas below.
            val inverted = value.inv()
            // A null context skips every check: the adjusted value equals value, and only the
            // transform result is computed.
            if (context == null) {
                // Seeds mix OR, NOT and multiplication on Int. Overflow wraps silently, so a seed
                // depends on every bit of value.
                val seed = (value or 0xc440c8c0.toInt()) * 54 +
                        (((inverted or 0x30b60736).inv() or ((0xcf49f8c9.toInt() or value).inv() or 0xc440c8c0.toInt())) * 54 +
                                (((0xd476ccd0.toInt() or inverted).inv() or 0x20800326) * -108 - 1452019286))
                return result(value, value, transform(salt, 0, seed) {
                    ReflectionCache.resolveClass(
                        ExpandableListView.getPackedPositionGroup(0L).toChar(),
                        (ViewConfiguration.getTapTimeout() shr 16) + 1843,
                        ExpandableListView.getPackedPositionChild(0L) + 21
                    ) as Class<*>
                })
            }

            // Reflectively calls a no-argument getter on the context. Both the owner class and the
            // method name come from decodeString.
            val contextInfo = try {
                val ownerClass = Class.forName(decodeString("", 11549 - KeyEvent.keyCodeFromString("")).intern())
                val getterName = decodeString("", View.MeasureSpec.getMode(0) + 40427).intern()
                ownerClass.getMethod(getterName).invoke(context)
            } catch (e: Throwable) {
                // Rethrows the cause so callers see the underlying exception instead of the
                // reflection wrapper. If there is no cause, the original throwable is rethrown.
                throw e.cause ?: e
            }
            // Class and field name for an int field read from contextInfo by
            // ComponentProcessor.readIntField.
            val fieldOwner = Class.forName(
                decodeString("", (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 36997).intern()
            )
            val fieldName = decodeString("", 8039 - (ViewConfiguration.getMinimumFlingVelocity() shr 16))
            // Tests the bit with value 2. When it is set, the adjusted value becomes value xor 1,
            // for example 6 becomes 7 and 7 becomes 6, and transform is called with flag 16.
            // Otherwise the adjusted value is unchanged and the flag is 0.
            val flagResult = if ((ComponentProcessor.readIntField(contextInfo, fieldName, fieldOwner) and 2) != 0) {
                val seed = ((value or 0x1b85fe).inv() or 0x5004a00) * 464 +
                        ((0xffeefbf7.toInt() or value) * -464 +
                                (((inverted or 0x1b85fe).inv() or ((0xfaeeb1f7.toInt() or inverted).inv() or 0x5004a00)) * 464 + 129122790))
                result(value, value xor 1, transform(salt, 16, seed) {
                    ReflectionCache.resolveClass(
                        (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                        1843 - ExpandableListView.getPackedPositionType(0L),
                        19 - TextUtils.lastIndexOf("", '0', 0)
                    ) as Class<*>
                })
            } else {
                // This branch still calls transform, but its result is only kept long enough to
                // reach the check below.
                val seed = (0x34739abd or (0xd0b93949.toInt() or value.inv()).inv()) * 56 +
                        (((value or 0x34739abd).inv() or 0xd0b93949.toInt()) * 56 + 2054132294)
                result(value, value, transform(salt, 0, seed) {
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    ReflectionCache.resolveClass(
                        (1 - zoomControlsTimeout.sign).toChar(),
                        1844 - elapsedRealtimeNanos.sign,
                        ExpandableListView.getPackedPositionChild(0L) + 21
                    ) as Class<*>
                })
            }
            // The adjusted value differs from value only in the set-bit branch, so that is the
            // only case that returns here. Otherwise execution falls through to the next checks.
            if ((flagResult[1] as IntArray)[0] != value) {
                return flagResult
            }

            // Obtains a Set from a static no-argument method. The Method is cached under its own
            // key, so the class is resolved only on the first call.
            val registered = try {
                val cache = ReflectionCache.methodCache
                var method = cache[-1309175216]
                if (method == null) {
                    val ownerClass = ReflectionCache.resolveClass(
                        ((android.os.Process.getThreadPriority(0) + 20) shr 6).toChar(),
                        TextUtils.getTrimmedLength("") + 1530,
                        ExpandableListView.getPackedPositionForChild(0, 0).sign + 19
                    ) as Class<*>
                    // The method name is derived from the size of encodedNames rather than from
                    // fixed arguments.
                    val length = encodedNames!!.size.toByte()
                    method = ownerClass.getMethod(decodeName(0, length, (length - 4).toByte()))
                    cache[-1309175216] = method
                }
                (method as Method).invoke(null) as Set<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val primaryOwner = ReflectionCache.resolveClass(
                (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                1530 - View.MeasureSpec.makeMeasureSpec(0, 0),
                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 18
            ) as Class<*>
            // First tests whether a field value of primaryOwner is contained in the registered
            // set; secondaryOwner is consulted only when that test fails.
            var matched = FirebaseVersionExtractor.containsFieldValue(primaryOwner, decodeName(0, 2, 0), null, registered)
            if (!matched) {
                val maxVolume = AudioTrack.getMaxVolume()
                val threadTime = SystemClock.currentThreadTimeMillis()
                // The sign of the maximum volume and the sign of the thread time each shift one
                // argument of resolveClass.
                val secondaryOwner = ReflectionCache.resolveClass(
                    (1 - (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1)).toChar(),
                    (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 1529,
                    18 - (android.os.Process.myPid() shr 22)
                ) as Class<*>
                val length = encodedNames!!.size.toByte()
                matched = FirebaseVersionExtractor.containsFieldValue(
                    secondaryOwner, decodeName(0, length, (length - 4).toByte()), null, registered
                )
            }
            // Both a match and SDK level 30 are required. When they hold, the method returns with
            // the adjusted value unchanged and flag 0.
            if (matched && Build.VERSION.SDK_INT == 30) {
                val partial = value.inv() or 0x225f2ecb
                val seed = (partial.inv() or 0x224d240b) * 495 + (partial * 495 - 1308351312)
                return result(value, value, transform(salt, 0, seed) {
                    ReflectionCache.resolveClass(
                        (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                        Color.green(0) + 1843,
                        20 - KeyEvent.getDeadChar(0, 0)
                    ) as Class<*>
                })
            }

            // Any Exception, including a cause rethrown by the inner catches, makes flagged false.
            // Throwables that are not Exceptions still propagate to the caller.
            val flagged = try {
                // Up to SDK 33 the check compares a property value read as a string. Above that,
                // it reads the property as a Long and reduces it arithmetically.
                if (Build.VERSION.SDK_INT <= 33) {
                    val propertyName = decodeString("", View.resolveSizeAndState(0, 0, 0) + 34981).intern()
                    val propertyValue = try {
                        val cache = ReflectionCache.methodCache
                        var method = cache[750495215]
                        if (method == null) {
                            val ownerClass = ReflectionCache.resolveClass(
                                (TextUtils.lastIndexOf("", '0', 0, 0) + 15699).toChar(),
                                1642 - TextUtils.getOffsetBefore("", 0),
                                18 - TextUtils.indexOf("", "", 0, 0)
                            ) as Class<*>
                            // Static method taking one String, cached under its own key.
                            method = ownerClass.getMethod(decodeName(0, 3, 0), String::class.java)
                            cache[750495215] = method
                        }
                        (method as Method).invoke(null, propertyName)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Kotlin == on these types uses equals, so a null property value simply yields
                    // false.
                    propertyValue == decodeString("", 19069 - (android.os.Process.myTid() shr 22)).intern()
                } else {
                    val propertyName = decodeString("", ExpandableListView.getPackedPositionType(0L) + 63277).intern()
                    val reported = try {
                        val cache = ReflectionCache.methodCache
                        var method = cache[2028288649]
                        if (method == null) {
                            val complexToFloat = TypedValue.complexToFloat(0)
                            val classChar = (64511 - (if (complexToFloat > 0f) 1 else if (complexToFloat == 0f) 0 else -1)).toChar()
                            val classIndex = 1454 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                            val ownerClass = ReflectionCache.resolveClass(
                                classChar,
                                classIndex,
                                ViewConfiguration.getZoomControlsTimeout().sign + 18
                            ) as Class<*>
                            // This getter returns a Long, and the cast to Long fails if it returns
                            // anything else.
                            method = ownerClass.getMethod(decodeName(0, 0, 0), String::class.java)
                            cache[2028288649] = method
                        }
                        (method as Method).invoke(null, propertyName) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val mask = -481578090L
                    val allOnes = -1L
                    // XOR with -1 is a bitwise NOT, so flipped is the complement of mask, and each
                    // xor allOnes below negates its operand.
                    val flipped = mask xor allOnes
                    // value is sign-extended to Long before it is mixed with reported.
                    val wide = value.toLong()
                    // Combines reported, mask and value with bitwise and multiplicative terms in
                    // 64-bit arithmetic. Overflow wraps, and the final constant offsets the sum.
                    val mixed = 235 * ((((reported xor allOnes) or mask) xor allOnes) or ((flipped or reported or wide) xor allOnes)) +
                            (-470 * (reported or ((flipped or wide) xor allOnes)) +
                                    (-235 * (reported or ((flipped or (wide xor allOnes)) xor allOnes)) +
                                            (471 * reported + 236 * mask))) + 1137889495
                    // highMask and lowMask depend only on value. The comparison below keeps the
                    // bits of the high word that highMask allows, ORs them with the bits of the
                    // low word that lowMask allows, and tests whether the result equals 1.
                    val highMask = ((0xa5efff2e.toInt() or inverted).inv() or (0xfb9a54d9.toInt() or inverted).inv()) * 614 +
                            (((0xa56fbb26.toInt() or inverted).inv() or 0x804408 or (0xfb1a10d1.toInt() or inverted).inv()) * -1228 +
                                    ((0xa18a5408.toInt() or value) * 614 + 1261117658))
                    val lowMask = ((0x79a7bb9f or value).inv() or 0x84420) * 464 +
                            ((0xcf5a5569.toInt() or value) * -464 +
                                    (((inverted or 0x79a7bb9f).inv() or ((0xcf521149.toInt() or inverted).inv() or 0x84420)) * 464 - 283570011))
                    (((mixed shr 32).toInt() and highMask) or (mixed.toInt() and lowMask)) == 1
                }
            } catch (e: Exception) {
                false
            }

            // When flagged, the adjusted value becomes value xor 0xa, for example 0 becomes 10 and
            // 12 becomes 6, and transform is called with flag 16.
            if (flagged) {
                val seed = (value or 0xf7b2dbdf.toInt()).inv() * 345 +
                        (((0xf7205a5f.toInt() or value.inv()).inv() or 0xf4000a46.toInt()) * 345 +
                                (((0xf7205a5f.toInt() or value).inv() or 0x84d2420) * 345 + 197335024))
                return result(value, value xor 0xa, transform(salt, 16, seed) {
                    ReflectionCache.resolveClass(
                        (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar(),
                        TextUtils.lastIndexOf("", '0', 0, 0) + 1844,
                        19 - TextUtils.indexOf("", '0', 0, 0)
                    ) as Class<*>
                })
            }
            // Reached only when no check changed the outcome; the result keeps value unchanged and
            // uses flag 0.
            val seed = ((value or 0x2ebb42db).inv() or (inverted or 0x33e816e2).inv()) * 979 +
                    ((value or 0x33e816e2) * -979 + ((0x2ebb42db or inverted).inv() * 979 + 1004340640))
            return result(value, value, transform(salt, 0, seed) {
                ReflectionCache.resolveClass(
                    View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
                    KeyEvent.keyCodeFromString("") + 1843,
                    20 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                ) as Class<*>
            })
        }

        /**
         * Layout of the result: index 0 is the original value, index 1 the adjusted value, index 2
         * null, and index 3 the transformed value. Each int sits in a one-element IntArray.
         */
        private fun result(value: Int, adjusted: Int, transformed: Int): Array<Any?> =
            arrayOf(intArrayOf(value), intArrayOf(adjusted), null, intArrayOf(transformed))

        // Invokes the cached reflective (int, int, int) -> int transform, resolving it on first use.
        private fun transform(salt: Int, flag: Int, seed: Int, owner: () -> Class<*>): Int {
            // Every caller shares the cache key -92680163. The owner lambda runs only on a cache
            // miss, so whichever call first fills the cache decides the Method used by all later
            // calls, and later owner lambdas are ignored.
            try {
                val cache = ReflectionCache.methodCache
                var method = cache[-92680163]
                if (method == null) {
                    val ownerClass = owner()
                    val length = encodedNames!!.size.toByte()
                    val type = Int::class.javaPrimitiveType
                    method = ownerClass.getMethod(decodeName(0, length, (length - 4).toByte()), type, type, type)
                    cache[-92680163] = method
                }
                // Invoked as a static method with a null receiver. The three Int arguments are
                // boxed, and the result is cast back to Int.
                return (method as Method).invoke(null, salt, flag, seed) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // Moves the decode state forward through the cached reflective step method.
        private fun advanceState(state: DecodeState2, owner: () -> Class<*>) {
            // Follows the same cache-or-resolve pattern as transform, under its own key. The owner
            // lambda runs only until the Method is cached.
            try {
                val cache = ReflectionCache.methodCache
                var method = cache[839647612]
                if (method == null) {
                    val ownerClass = owner()
                    // The step method takes two Object parameters, and the same state instance is
                    // passed for both.
                    method = ownerClass.getMethod(decodeNameAlt(0, 0, 0), Any::class.java, Any::class.java)
                    cache[839647612] = method
                }
                (method as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // Decodes an obfuscated string character by character using the given key.
        private fun decodeString(encoded: String?, key: Int): String {
            // A null string reaches chars!! below and throws NullPointerException.
            val chars = encoded?.toCharArray()
            val state = DecodeState2()
            // The key and the index live in the state object so that the reflective step method
            // can read and change them.
            state.key = key
            val length = chars!!.size
            val values = LongArray(length)
            state.index = 0
            // Neither loop increments the index itself. The loops end only because advanceState
            // moves state.index forward, and values and decodedChars are indexed by whatever index
            // the state holds.
            while (state.index < chars.size) {
                val index = state.index
                val decoded = try {
                    val cache = ReflectionCache.methodCache
                    var method = cache[19467782]
                    if (method == null) {
                        method = (ReflectionCache.resolveClass(
                            (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar(),
                            2232 - KeyEvent.getModifierMetaStateMask().toByte(),
                            19 - TextUtils.getOffsetAfter("", 0)
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                        cache[19467782] = method
                    }
                    (method as Method).invoke(null, chars[index].code, state, state) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Each result is XORed with stringKey combined with a fixed constant before it is
                // stored.
                values[index] = decoded xor (stringKey xor 0x2c16bbe08905f4efL)
                advanceState(state) {
                    val fraction = TypedValue.complexToFraction(0, 0f, 0f)
                    ReflectionCache.resolveClass(
                        (if (fraction > 0f) 1 else if (fraction == 0f) 0 else -1).toChar(),
                        1006 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                        ExpandableListView.getPackedPositionChild(0L) + 16
                    ) as Class<*>
                }
            }
            // The second pass narrows each Long to Int and then to Char, keeping only its low 16
            // bits.
            val decodedChars = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                val index = state.index
                decodedChars[index] = values[index].toInt().toChar()
                advanceState(state) {
                    ReflectionCache.resolveClass(
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                        AndroidCharacter.getMirror('0').code + 958,
                        View.resolveSizeAndState(0, 0, 0) + 15
                    ) as Class<*>
                }
            }
            return String(decodedChars)
        }

        // Decodes a name from the embedded byte table.
        private fun decodeName(first: Byte, base: Byte, count: Byte): String {
            // Reading starts at byte first * 2 + 4 of the table, and the output holds 1 - 2 *
            // count bytes. When count is 0 the loop never runs and the result is the single
            // character with code base + 97.
            var position = first * 2 + 4
            val doubled = count * 2
            var current = base + 97
            val data = encodedNames
            val out = ByteArray(1 - doubled)
            val last = 0 - doubled
            var index = 0
            if (data == null) {
                current -= position
                position++
            }
            // The starting code is written first. Each later byte is the previous code minus the
            // next table byte, and toByte keeps the low 8 bits of the running value.
            out[index] = current.toByte()
            while (index != last) {
                current -= data!![position]
                position++
                index++
                out[index] = current.toByte()
            }
            // ISO_8859_1 maps each byte to exactly one char, so the string length equals the
            // output array length.
            return String(out, Charsets.ISO_8859_1)
        }

        // Decodes a name from the second embedded byte table.
        private fun decodeNameAlt(first: Byte, count: Short, offset: Byte): String {
            // The starting code is 74 - offset * 4, the output holds count * 4 + 1 bytes, and
            // reading starts at table position 4 - first * 3.
            var current = 74 - offset * 4
            val size = count * 4 + 1
            val data = encodedNamesAlt
            var position = 4 - first * 3
            val out = ByteArray(size)
            var written = 0
            var step: Int
            if (data == null) {
                step = size
            } else {
                // The starting code is written before any table byte is read, so with count 0 the
                // size is 1 and the method returns here.
                out[written++] = current.toByte()
                if (written == size) {
                    return String(out, Charsets.ISO_8859_1)
                }
                step = data[position].toInt()
            }
            // Each pass subtracts the current step from the running code, writes one byte, and
            // stops once size bytes are written. Only then does it read the next step from the
            // table.
            do {
                current -= step
                position++
                out[written++] = current.toByte()
                if (written == size) {
                    break
                }
                step = data!![position].toInt()
            } while (true)
            return String(out, Charsets.ISO_8859_1)
        }
    }

}
