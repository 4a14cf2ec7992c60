/*
 * Runs one step of a coroutine that asks EventLogAccessor to clean up stored events, and resumes
 * through the label field if that call suspends. invoke casts its two arguments, and runOnce
 * builds a fresh instance with create and drives its invokeSuspend with a Unit result. Label 0
 * starts the cleanup and label 1 handles the resumption. Any other label builds a message through
 * reflectively resolved methods and ByteCipherState, then throws it. Each entry point steps the
 * static cursorA and cursorB, which stay in 0..127.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.analytics

import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.lorrivel.runtime.ByteCipherState
import com.lorrivel.runtime.reflect.ReflectDispatcher
import java.lang.reflect.Method
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * arity goes straight to SuspendLambda; create always builds copies with arity 2, which matches
 * the two-argument invoke.
 */
class CacheCleanupLambda(arity: Int, completion: Continuation<Any?>?) :
    SuspendLambda(arity, completion), Function2<Any?, Any?, Any?> {

    /**
     * Position in the state machine: 0 before the first run. It is set to 1 just before cleanUp is
     * called, so a resumption skips the call and only checks the result.
     */
    @JvmField
    var label: Int = 0

    /**
     * Works on a new instance from create rather than on this, so the receiver's label never
     * advances and each call starts at label 0. Example: with cursorA at 0, cursorB becomes 19
     * before the body runs. Returns COROUTINE_SUSPENDED when cleanUp suspended, otherwise Unit.
     */
    fun runOnce(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? {
        cursorB = (cursorA + 19) % 128
        val outcome = (create(scope, continuation) as CacheCleanupLambda).invokeSuspend(Result.success(Unit))
        val next = cursorA + 65
        cursorB = next % 128
        if (next % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return outcome
    }

    /**
     * value, the scope, is ignored; only completion is kept, wrapped in a new instance whose label
     * starts at 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = CacheCleanupLambda(2, completion as Continuation<Any?>)
        cursorB = (cursorA + 17) % 128
        return lambda as Continuation<Unit>
    }

    /**
     * The casts throw ClassCastException unless p1 is a CoroutineScope and p2 a Continuation.
     * Example: with cursorB at 1, next is 42, cursorA becomes 42 and parity is 0, so runOnce's
     * result is returned.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val next = cursorB + 41
        cursorA = next % 128
        val parity = next % 2
        val scope = p1 as CoroutineScope
        val continuation = p2 as Continuation<Unit>
        if (parity != 0) {
            runOnce(scope, continuation)
            throw NullPointerException()
        }
        return runOnce(scope, continuation)
    }

    /**
     * Both known states call throwOnFailure first, so an exception delivered on resumption is
     * rethrown here rather than treated as success.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val next = cursorA + 51
        cursorB = next % 128
        if (next % 2 == 0) {
            COROUTINE_SUSPENDED
            throw NullPointerException()
        }
        val suspended = COROUTINE_SUSPENDED
        when (this.label) {
            // Resumption after cleanUp suspended: only a failure needs surfacing, then control
            // falls through to return Unit.
            1 -> {
                result.throwOnFailure()
                cursorA = (cursorB + 9) % 128
            }
            0 -> {
                result.throwOnFailure()
                val store = EventLogAccessor
                this.label = 1
                // A COROUTINE_SUSPENDED result is passed up unchanged so the caller suspends; this
                // instance is the continuation and is later resumed with label 1.
                if (store.cleanUp(this) === suspended) {
                    cursorB = (cursorA + 47) % 128
                    return suspended
                }
            }
            else -> {
                // Reached only for a label other than 0 or 1. The values computed here come from
                // framework calls and feed the message building below, which always ends in a
                // throw.
                val shift = TextUtils.indexOf("", "").toShort()
                val lengthArg = (ViewConfiguration.getDoubleTapTimeout() shr 16) - 124
                val offsetArg = View.MeasureSpec.getMode(0) - 700299379
                val mask = (-1 - TextUtils.indexOf("", '0')).toByte()
                val builderArg = 1528502382 - TextUtils.indexOf("", '0', 0)
                val seedLength = LENGTH_SEED
                val state = ByteCipherState()
                val builder = StringBuilder()
                lateinit var error: Throwable
                // do/while(false) runs the body once. break@decode leaves it with error set
                // whenever a reflective call throws; the only other exit is the
                // IllegalStateException at the end.
                decode@ do {
                    var length: Int
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = seedLength
                        args[0] = lengthArg
                        val cache = ReflectDispatcher.cache
                        // Looks up the method once and caches it by id
                        var method = cache[948881499]
                        // The later table-index lookup fills the same id 948881499, so whichever
                        // path runs first supplies the Method both use: a static method taking two
                        // ints.
                        if (method == null) {
                            val type = ReflectDispatcher.loadClass(
                                (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                                20 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                                1126 - ExpandableListView.getPackedPositionGroup(0L)
                            ) as Class<*>
                            val base: Byte = 0
                            val offset: Byte = base
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeString(base.toShort(), offset.toShort(), (offset + 1).toByte(), nameOut)
                            val name = nameOut[0] as String
                            val types = arrayOfNulls<Class<*>>(2)
                            types[0] = Int::class.javaPrimitiveType
                            types[1] = types[0]
                            method = type.getMethod(name, *types)
                            cache[948881499] = method
                        }
                        // invoke gets null as its receiver, so the resolved method must be static;
                        // anything it throws arrives wrapped and is caught below.
                        length = (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        error = e
                        break@decode
                    }
                    // PARITY is 1, so (PARITY + 101) % 2 is 0. fromTable is therefore 1 exactly
                    // when the returned length is -1, and only that case recomputes length from
                    // cipherBytes.
                    val fromTable: Int = if (length == -1 && (PARITY + 101) % 2 == 0) 1 else 0
                    val seedOffset = OFFSET_SEED
                    val bytes = cipherBytes
                    if (fromTable != 0) {
                        val mapped: ByteArray?
                        if (bytes != null) {
                            val size = bytes.size
                            mapped = ByteArray(size)
                            for (i in 0 until size) {
                                val raw = bytes[i]
                                val mappedByte: Byte
                                try {
                                    val args = arrayOf<Any?>(raw.toInt())
                                    val cache = ReflectDispatcher.cache
                                    var method = cache[-1487578790]
                                    if (method == null) {
                                        val ch = Drawable.resolveOpacity(0, 0).toChar()
                                        val count = (ViewConfiguration.getTouchSlop() shr 8) + 18
                                        val nanos = SystemClock.elapsedRealtimeNanos()
                                        val type = ReflectDispatcher.loadClass(
                                            ch,
                                            count,
                                            (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1) + 134
                                        ) as Class<*>
                                        val base: Byte = 0
                                        val offset: Byte = base
                                        val nameOut = arrayOfNulls<Any>(1)
                                        decodeString(base.toShort(), offset.toShort(), offset, nameOut)
                                        method = type.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                                        cache[-1487578790] = method
                                    }
                                    mappedByte = (method as Method).invoke(null, *args) as Byte
                                } catch (e: Throwable) {
                                    error = e
                                    break@decode
                                }
                                mapped[i] = mappedByte
                            }
                        } else {
                            mapped = bytes
                        }
                        mapped!!
                        val tableIndex: Int
                        // Resolves a table index with the same two-int method as the length
                        // lookup, this time with offsetArg and OFFSET_SEED.
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = seedOffset
                            args[0] = offsetArg
                            val cache = ReflectDispatcher.cache
                            var method = cache[948881499]
                            if (method == null) {
                                val ch = (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
                                val count = KeyEvent.keyCodeFromString("") + 20
                                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                                val type = ReflectDispatcher.loadClass(
                                    ch,
                                    count,
                                    (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 1126
                                ) as Class<*>
                                val base: Byte = 0
                                val offset: Byte = base
                                val nameOut = arrayOfNulls<Any>(1)
                                decodeString(base.toShort(), offset.toShort(), (offset + 1).toByte(), nameOut)
                                val name = nameOut[0] as String
                                val types = arrayOfNulls<Class<*>>(2)
                                types[0] = Int::class.javaPrimitiveType
                                types[1] = types[0]
                                method = type.getMethod(name, *types)
                                cache[948881499] = method
                            }
                            tableIndex = (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            error = e
                            break@decode
                        }
                        // The new length is the byte at tableIndex XORed with the constant's low
                        // bits, plus the XORed LENGTH_SEED, cut to a signed byte. It therefore
                        // lies in -128..127, and only a positive value produces characters.
                        length = ((bytes!![tableIndex].toLong() xor 0x85730040d8896af3uL.toLong()).toInt().toByte() +
                            (seedLength.toLong() xor 0x85730040d8896af3uL.toLong()).toInt()).toByte().toInt()
                    }
                    // A zero or negative length skips building and goes straight to the throw with
                    // the builder untouched.
                    if (length > 0) {
                        // Characters are read backwards from this start position. It sums
                        // offsetArg, length - 2, the XORed OFFSET_SEED and fromTable, and the loop
                        // below decrements it once per character.
                        state.position = offsetArg + length - 2 +
                            (seedOffset.toLong() xor 0x85730040d8896af3uL.toLong()).toInt() + fromTable
                        val seedBuilder = BUILDER_SEED
                        val appended: Any?
                        try {
                            // The arguments are state, builderArg, BUILDER_SEED and builder,
                            // matching the parameter types (Object, int, int, Object). The
                            // returned object is cast to StringBuilder and gets state.current
                            // appended as the first character.
                            val args = arrayOfNulls<Any>(4)
                            args[3] = builder
                            args[2] = seedBuilder
                            args[1] = builderArg
                            args[0] = state
                            val cache = ReflectDispatcher.cache
                            var method = cache[156159092]
                            if (method == null) {
                                val ch = View.getDefaultSize(0, 0).toChar()
                                val packed = ExpandableListView.getPackedPositionForGroup(0)
                                val packedAgain = ExpandableListView.getPackedPositionForGroup(0)
                                val type = ReflectDispatcher.loadClass(
                                    ch,
                                    20 - (if (packed < 0L) -1 else if (packed == 0L) 0 else 1),
                                    1106 - (if (packedAgain < 0L) -1 else if (packedAgain == 0L) 0 else 1)
                                ) as Class<*>
                                val base: Byte = 0
                                val offset: Byte = base
                                val nameOut = arrayOfNulls<Any>(1)
                                decodeString(base.toShort(), offset.toShort(), (offset + 2).toByte(), nameOut)
                                val name = nameOut[0] as String
                                val types = arrayOfNulls<Class<*>>(4)
                                types[0] = Any::class.java
                                types[1] = Int::class.javaPrimitiveType
                                types[2] = types[1]
                                types[3] = Any::class.java
                                method = type.getMethod(name, *types)
                                cache[156159092] = method
                            }
                            appended = (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            error = e
                            break@decode
                        }
                        (appended as StringBuilder).append(state.current)
                        // previous must hold the last emitted char, because each later char is
                        // computed relative to it.
                        state.previous = state.current
                        val decoded: ByteArray?
                        if (bytes != null) {
                            val size = bytes.size
                            decoded = ByteArray(size)
                            for (i in 0 until size) {
                                decoded[i] = (bytes[i].toLong() xor 0x85730040d8896af3uL.toLong()).toInt().toByte()
                            }
                        } else {
                            decoded = bytes
                        }
                        // hasBytes is 0 only when cipherBytes is null; in that case the first loop
                        // iteration throws NullPointerException.
                        val hasBytes = if (decoded != null) 1 else 0
                        // count starts at 1 because the first char is already appended, so the
                        // loop adds length - 1 more. Example: length 4 appends three chars, read
                        // from position, position - 1 and position - 2.
                        state.count = 1
                        while (state.count < length) {
                            if (hasBytes == 0) {
                                state.position--
                                throw NullPointerException()
                            }
                            val nextByte =
                                (bytes!![state.position--].toLong() xor 0x85730040d8896af3uL.toLong()).toInt().toByte()
                            // Each char is the previous char plus the source byte, after that byte
                            // is XORed with the constant's low bits, offset by shift, truncated to
                            // a byte and XORed with mask.
                            state.current = state.previous + ((nextByte + shift).toByte().toInt() xor mask.toInt())
                            builder.append(state.current)
                            state.previous = state.current
                            state.count++
                        }
                    }
                    // The accumulated text becomes the message of the IllegalStateException thrown
                    // on every path that does not fail earlier.
                    val message = (arrayOf<Any?>(builder.toString())[0] as String).intern()
                    throw IllegalStateException(message)
                } while (false)
                // Method.invoke wraps target exceptions in InvocationTargetException, so the cause
                // is rethrown when present to surface the original error. Otherwise the caught
                // throwable itself is rethrown.
                val cause = error.cause
                if (cause != null) {
                    throw cause
                }
                throw error
            }
        }
        // Reached after label 0 finishes cleanUp without suspending, or after label 1 resumes;
        // Unit signals that the coroutine completed.
        cursorA = (cursorB + 3) % 128
        return Unit
    }

    companion object {
        @JvmField
        var decodeTable: ByteArray? = null

        /**
         * Companion members initialize in textual order, so decodeTable's null initializer runs
         * first and initTable then assigns the array. Placed above the declaration, the null would
         * overwrite it.
         */
        init {
            initTable()
        }

        const val PARITY: Int = 1

        /**
         * Shared by all instances. Every update has the form (other + constant) % 128 on
         * non-negative values, which keeps both counters in 0..127.
         */
        @JvmField
        var cursorA: Int = 0

        @JvmField
        var cursorB: Int = 1

        /**
         * These seeds are passed to the reflective calls. OFFSET_SEED and LENGTH_SEED are also
         * XORed with the 64-bit constant in the position and length arithmetic.
         */
        const val OFFSET_SEED: Int = -248196480
        const val LENGTH_SEED: Int = -662082936
        const val BUILDER_SEED: Int = 2087554311

        /**
         * Source both for the table-derived length byte and for the per-character bytes read
         * backwards.
         */
        @JvmField
        val cipherBytes: ByteArray? = byteArrayOf()

        // Builds a string from the decode table into out[0]
        @JvmStatic
        fun decodeString(count: Short, start: Short, bias: Byte, out: Array<Any?>) {
            // value starts at bias + 117 and index at 3 - 2*start. The buffer has 1 - 3*count
            // bytes, filled from position 0 to last = -3*count, and each further byte lowers value
            // by the next table entry. Example: count 0 gives a one-byte buffer with last 0, so it
            // returns after the first store without reading the table. count 1 asks for size -2
            // and throws NegativeArraySizeException.
            var value = bias + 117
            var index = 3 - start * 2
            val scaled = count * 3
            val bytes = ByteArray(1 - scaled)
            val last = 0 - scaled
            val table = decodeTable
            var position: Int
            // With a null table only count 0 can finish, because any further step reads table!!.
            // The shift by -last is then 0.
            if (table == null) {
                position = 0
                value += -last
            } else {
                position = 0
            }
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    // The String(byte[], hibyte) constructor turns each byte into one char with
                    // high byte 0, so no charset is involved.
                    out[0] = java.lang.String(bytes, 0)
                    return
                }
                index++
                val delta = table!![index]
                position++
                value += -delta
            }
        }

        @JvmStatic
        fun initTable() {
            // decodeString reads this table by index, with its first read at 4 - 2*start.
            decodeTable = byteArrayOf()
        }
    }
}
