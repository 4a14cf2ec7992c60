/*
 * Runs one step of a coroutine that passes EventLogAccessor.dispatch a cutoff time 62 days before
 * now, and suspends if that call suspends. invoke builds a fresh instance through create, which
 * carries tracker over, and runs its invokeSuspend. Label 0 makes the call and label 1 handles the
 * resumption. Any other label builds a message char by char through reflectively resolved methods
 * and CharCipherState, then throws it. Companion counters and TrackerSettings' counters are
 * stepped along the way.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.analytics

import android.graphics.Color
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.lorrivel.runtime.CharCipherState
import com.lorrivel.runtime.reflect.ReflectDispatcher
import java.lang.reflect.Method
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import analytics.client.TrackerSettings

/**
 * Copied into every instance made by create. Only its settings property is read, and that value is
 * discarded.
 */
class ExpiryCheckLambda(
    @JvmField val tracker: EventTracker,
    completion: Continuation<in ExpiryCheckLambda>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * Set to 1 before dispatch is called so that, if the call suspends, the resumed invocation
     * enters the label 1 branch.
     */
    @JvmField
    var label: Int = 0

    /**
     * Example: with cursorC at 0, next is 19, cursorD becomes 19 and the odd parity returns the
     * new instance.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = ExpiryCheckLambda(tracker, completion as Continuation<in ExpiryCheckLambda>)
        val next = cursorC + 19
        cursorD = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return lambda as Continuation<Unit>
    }

    /**
     * Runs a fresh instance, so this instance's label is never changed. Example: with cursorC at
     * 0, step is 33 and next is 48, so cursorC becomes 48 and the even parity selects the normal
     * path.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val step = (cursorC + 33) % 128
        cursorD = step
        val scope = p1 as CoroutineScope
        val continuation = p2 as Continuation<*>
        val next = step + 15
        cursorC = next % 128
        val parity = next % 2
        val lambda = create(scope, continuation) as ExpiryCheckLambda
        val unit = Unit
        if (parity != 0) {
            lambda.invokeSuspend(Result.success(unit))
            throw NullPointerException()
        }
        val outcome = lambda.invokeSuspend(Result.success(unit))
        val last = cursorD + 43
        cursorC = last % 128
        if (last % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return outcome
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        cursorD = (cursorC + 27) % 128
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            1 -> {
                // Surfaces an error delivered on resumption; success falls through to return Unit.
                result.throwOnFailure()
            }
            0 -> {
                result.throwOnFailure()
                val args = arrayOfNulls<Any>(3)
                val now = System.currentTimeMillis()
                tracker.settings
                // Steps TrackerSettings' shared counters. The bit arithmetic reduces to cursorA =
                // (flags + 0x53) % 128 and cursorB = (cursorA + 0x23) % 128. Example: flags 1
                // gives 84 and then 119.
                val flags = TrackerSettings.cursorB
                val low = flags and 0x53
                val mixed = (low + ((flags xor 0x53) or low)) % 128
                TrackerSettings.cursorA = mixed
                val toggled = mixed xor 0x23
                val doubled = ((mixed and 0x23) or toggled) shl 1
                val negated = -toggled
                TrackerSettings.cursorB = ((doubled xor negated) + ((negated and doubled) shl 1)) % 128
                // Cutoff 62 days before now
                val cutoff = Date(now - 5356800000L).time
                val store = EventLogAccessor
                args[0] = store
                label = 1
                args[1] = cutoff
                args[2] = this
                // Arguments travel in an array [store, cutoff, this], with this acting as the
                // continuation so a suspended call resumes this instance. A COROUTINE_SUSPENDED
                // result is returned unchanged.
                if (EventLogAccessor.dispatch(
                        args, -445099552, 445099552, System.identityHashCode(store)
                    ) === suspended
                ) {
                    val next = cursorC + 75
                    cursorD = next % 128
                    if (next % 2 == 0) {
                        throw NullPointerException()
                    }
                    return suspended
                }
            }
            else -> {
                // Reached only for labels other than 0 or 1. It never returns normally: it throws
                // either an IllegalStateException with the built text or the failure from a
                // reflective call.
                val key = TextUtils.getOffsetBefore("", 0) + 31883
                val chars = "".toCharArray()
                cursorA = (cursorB + 101) % 128
                val state = CharCipherState()
                state.key = key
                val length = chars.size
                // One long per input char. A first pass fills the array, and a second pass turns
                // it back into chars once state.index reaches the end.
                val codes = LongArray(length)
                state.index = 0
                cursorA = (cursorB + 39) % 128
                lateinit var error: Throwable
                decode@ while (true) {
                    val index = state.index
                    // End of the first pass: index is reset to 0, and the second pass converts
                    // each code to a char and advances state through the two-object method after
                    // each one.
                    if (index >= chars.size) {
                        val decoded = CharArray(length)
                        state.index = 0
                        cursorB = (cursorA + 89) % 128
                        while (true) {
                            val position = state.index
                            if (position >= chars.size) {
                                // When the second pass completes, the built chars become the
                                // exception message.
                                val message = (arrayOf<Any?>(String(decoded))[0] as String).intern()
                                throw IllegalStateException(message)
                            }
                            decoded[position] = codes[position].toInt().toChar()
                            try {
                                val args = arrayOfNulls<Any>(2)
                                args[1] = state
                                args[0] = state
                                val cache = ReflectDispatcher.cache
                                // Looks up the method once and caches it by id
                                var method = cache[-44127363]
                                // The first-pass advance uses the same id -44127363, so either
                                // site may fill the cache entry both share.
                                if (method == null) {
                                    val ch = (KeyEvent.normalizeMetaState(0) + 10981).toChar()
                                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                                    val type = ReflectDispatcher.loadClass(
                                        ch,
                                        (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 19,
                                        ExpandableListView.getPackedPositionGroup(0L) + 653
                                    ) as Class<*>
                                    val base: Byte = 0
                                    val offset: Byte = base
                                    val nameOut = arrayOfNulls<Any>(1)
                                    decodeString(base.toShort(), offset.toInt(), offset, nameOut)
                                    method = type.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                                    cache[-44127363] = method
                                }
                                (method as Method).invoke(null, *args)
                            } catch (e: Throwable) {
                                error = e
                                break@decode
                            }
                        }
                    }
                    val current = chars[index]
                    val cache: MutableMap<Any?, Any?>
                    val code: Long
                    try {
                        val args = arrayOfNulls<Any>(3)
                        args[2] = state
                        args[1] = state
                        // The char's code goes in as an int, with state passed twice. The returned
                        // long is XORed with SEED xor the 64-bit constant before it is stored.
                        args[0] = current.code
                        cache = ReflectDispatcher.cache
                        var method = cache[337702989]
                        if (method == null) {
                            val ch = (57487 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar()
                            val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val type = ReflectDispatcher.loadClass(
                                ch,
                                20 - (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1),
                                559 - android.os.Process.getGidForName("")
                            ) as Class<*>
                            val base: Byte = 0
                            val offset: Byte = base
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeString(base.toShort(), offset.toInt(), (offset + 1).toByte(), nameOut)
                            method = type.getMethod(
                                nameOut[0] as String,
                                Int::class.javaPrimitiveType,
                                Any::class.java,
                                Any::class.java
                            )
                            cache[337702989] = method
                        }
                        code = (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        error = e
                        // This break leaves the decode loop just as break@decode does, because it
                        // is the innermost loop.
                        break
                    }
                    codes[index] = code xor (SEED xor 0x86e85c4825311693uL.toLong())
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        // Reuses the cache map fetched for the code lookup above.
                        var method = cache[-44127363]
                        if (method == null) {
                            val type = ReflectDispatcher.loadClass(
                                (View.combineMeasuredStates(0, 0) + 10981).toChar(),
                                Color.argb(0, 0, 0, 0) + 19,
                                652 - TextUtils.lastIndexOf("", '0')
                            ) as Class<*>
                            val base: Byte = 0
                            val offset: Byte = base
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeString(base.toShort(), offset.toInt(), offset, nameOut)
                            method = type.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                            cache[-44127363] = method
                        }
                        (method as Method).invoke(null, *args)
                        // After a successful advance the loop repeats for the next index; a
                        // failure records the error and falls through to break.
                        continue
                    } catch (e: Throwable) {
                        error = e
                    }
                    break
                }
                // Method.invoke wraps target exceptions in InvocationTargetException, so the cause
                // is rethrown when present and the caught throwable otherwise.
                val cause = error.cause
                if (cause != null) {
                    throw cause
                }
                throw error
            }
        }
        // Normal completion, after label 0 without suspension or after a label 1 resumption.
        cursorC = (cursorD + 87) % 128
        return Unit
    }

    companion object {
        @JvmField
        var decodeTable: ByteArray? = null

        /**
         * Runs after decodeTable's null initializer, because companion members initialize in
         * textual order.
         */
        init {
            initTable()
        }

        /**
         * cursorA and cursorB are stepped only in the message-building branch; cursorC and cursorD
         * are stepped by create, invoke and invokeSuspend. Every update takes (other + constant) %
         * 128.
         */
        @JvmField
        var cursorA: Int = 0

        @JvmField
        var cursorB: Int = 1

        @JvmField
        var cursorC: Int = 0

        @JvmField
        var cursorD: Int = 1

        /**
         * XORed with a second 64-bit constant; the result is XORed into each code the reflective
         * call returns.
         */
        const val SEED: Long = 7410119147039679811L

        // Builds a string from the decode table into out[0]
        @JvmStatic
        fun decodeString(count: Short, start: Int, bias: Byte, out: Array<Any?>) {
            // value starts at 121 - bias and index at 3 - 2*start. The buffer has 2*count + 1
            // bytes, and each further byte adds the next table entry. Example: count 0 returns
            // after the first store without touching the table; count 2 fills five bytes using
            // entries 4 - 2*start through 7 - 2*start.
            var value = 121 - bias
            val last = count * 2
            var index = 3 - start * 2
            val bytes = ByteArray(last + 1)
            val table = decodeTable
            var position: Int
            // With a null table, value is shifted by index; only count 0 can complete, since every
            // later step reads table!!.
            if (table == null) {
                position = 0
                value = index + value
            } else {
                position = 0
            }
            while (true) {
                bytes[position] = value.toByte()
                index++
                if (position == last) {
                    // The hibyte String constructor maps each byte to one char with high byte 0.
                    out[0] = java.lang.String(bytes, 0)
                    return
                }
                val delta = table!![index]
                position++
                value += delta
            }
        }

        @JvmStatic
        fun initTable() {
            // Replaces the null table with an empty array; decodeString reads entries from it by
            // index.
            decodeTable = byteArrayOf()
        }
    }
}
