/*
 * Handles one tracker event as a two-argument suspend lambda. invoke passes the event and
 * continuation to handleEvent, which calls create to get a fresh instance holding the event in
 * value, then runs that instance's invokeSuspend synchronously. For a JsonValue event,
 * invokeSuspend rebuilds four strings with decodeString, stores two fields of the event's JSON in
 * SecurePreferenceStore under the other two strings, and calls the tracker's onSignedIn. For a
 * KeyedValue it passes the key to the tracker's onEventHandler listener if one is set.
 * decodeString reads the shared encodedData table and reaches its helper methods by reflection,
 * naming them through decodeText, while every method steps companion counters shared by all
 * instances and kept in 0..127 by modulo.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.analytics

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import app.decode.SecurePreferenceStore
import app.secure.SecureValue
import com.runtime.shared.BaseFragment6
import com.runtime.shared.reflect.ReflectionCache
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import org.json.JSONObject
import java.lang.reflect.Method

/**
 * Arity 2 in the SuspendLambda call matches the Function2 it implements; scope is the tracker
 * whose onSignedIn and onEventHandler the events drive.
 */
class EventHandler(
    @JvmField val scope: EventTracker,
    continuation: Continuation<*>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * Holds the event given to create, which invokeSuspend reads; an instance made directly by the
     * constructor has null here, so it takes neither event branch.
     */
    @JvmField
    var value: Any? = null

    companion object {
        /**
         * Rolling counters used only by decodeString; each update is reduced modulo 128.
         */
        @JvmField
        var stateSlot = 0
        @JvmField
        var stateIndex = 1

        /**
         * Counters stepped by handleEvent, invokeSuspend, create and invoke, also reduced modulo
         * 128 and shared by every instance.
         */
        @JvmField
        var lastState = 0
        @JvmField
        var nextState = 1

        /**
         * Stays null until initKeyBytes runs; decodeText reads it whenever it must produce more
         * than one character.
         */
        @JvmField
        var keyBytes: ByteArray? = null

        /**
         * keyP, keyQ and keyR are passed as fixed arguments to the reflective helpers in
         * decodeString; keyP and keyQ are also folded into the start index and the length there.
         */
        @JvmField
        val keyP = -456355709
        @JvmField
        val keyQ = -662082817
        @JvmField
        val keyR = 1755897155

        /**
         * Source bytes for decodeString, which reads a slice backwards from a start index derived
         * from offset and the length.
         */
        @JvmField
        val encodedData = byteArrayOf(
            0x32, 0xEB.toByte(), 0x1D, 0x00, 0xB6.toByte(), 0x3A, 0xF6.toByte(), 0x0D,
            0xD1.toByte(), 0xE3.toByte(), 0x3D, 0xEB.toByte(), 0x11, 0xD6.toByte(),
            0xE2.toByte(), 0xE8.toByte(), 0x26, 0xE2.toByte(), 0x06, 0xF6.toByte(),
            0x06, 0xF2.toByte(), 0xF9.toByte(), 0xF6.toByte(), 0x0A, 0xF8.toByte(),
            0x08, 0x0D, 0xEF.toByte(), 0x19, 0x13, 0xF1.toByte(), 0xE7.toByte(),
            0xF5.toByte(), 0x19, 0xE5.toByte(), 0xF6.toByte(), 0x05, 0xFF.toByte(),
            0xFC.toByte(), 0x00, 0xFC.toByte(), 0x0D, 0xE1.toByte(), 0x2C, 0xF5.toByte(),
            0xFA.toByte(), 0x0F, 0x0E, 0xFA.toByte(), 0x04, 0xF6.toByte(), 0x06, 0x0C,
            0xF5.toByte(), 0x0E, 0xF0.toByte(), 0xFF.toByte(), 0xB0.toByte(), 0x4B,
            0x07, 0xF8.toByte(), 0x01, 0xA4.toByte(), 0x0A, 0x31, 0x09, 0x0F, 0x0A,
            0xFB.toByte(), 0xF6.toByte(), 0xB1.toByte(), 0xF4.toByte(), 0x48, 0x00,
            0xF0.toByte(), 0xFA.toByte(), 0xF2.toByte(), 0xF0.toByte(), 0xB1.toByte(),
            0x0A, 0x31, 0x0B, 0x0B, 0xF1.toByte(), 0xFD.toByte(), 0x00, 0xB8.toByte(),
            0xF4.toByte(), 0x42, 0x08, 0xA7.toByte(), 0x47, 0xF3.toByte(), 0xF8.toByte(),
            0x0D, 0xF3.toByte(), 0xF3.toByte(), 0xF3.toByte(), 0xF3.toByte(), 0xF3.toByte()
        )

        /**
         * Companion initializers run in textual order, so keyBytes gets its null initializer first
         * and this block then sets it; placed above that property, the null would overwrite the
         * array.
         */
        init {
            initKeyBytes() // note: static order matters
        }

        @JvmStatic
        fun initKeyBytes() {
            keyBytes = byteArrayOf(0x68, 0x95.toByte(), 0xAF.toByte(), 0xAB.toByte())
        }

        // Rebuilds an obfuscated string from encodedData into arr[0]
        @JvmStatic
        fun decodeString(mask: Byte, seed: Int, shift: Short, offset: Int, key: Int, arr: Array<Any?>) {
            // Mutable cursor shared with the reflective appender: index is where the next byte is
            // read, current and previous are the last two characters, and count is how many have
            // been produced.
            val holder = BaseFragment6()
            val builder = StringBuilder()

            // Reflective helpers are looked up once and cached under a fixed key
            var length = try {
                val cache = ReflectionCache.cache
                var method = cache[948881499]
                if (method == null) {
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    // The class is located from three values computed with platform calls, and the
                    // method name comes from decodeText; the method is then called with seed and
                    // keyQ.
                    val owner = ReflectionCache.findClass(
                        (scrollFriction.compareTo(0.0f) - 1).toChar(),
                        elapsedRealtime.compareTo(0L) + 19,
                        TextUtils.getOffsetAfter("", 0) + 1126
                    ) as Class<*>
                    val name = arrayOfNulls<Any>(1)
                    decodeText(0, 0, 1, name)
                    method = owner.getMethod(
                        name[0] as String,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    cache[948881499] = method
                }
                (method as Method).invoke(null, seed, keyQ) as Int
            } catch (e: Throwable) {
                // Reflection wraps whatever the helper throws in InvocationTargetException;
                // rethrowing the cause hands callers the original exception, and e itself is
                // rethrown when there is no cause.
                throw e.cause ?: e
            }
            // A result of -1 means the length must be read from encodedData; any other result is
            // used as the length directly.
            val fromTable = length == -1

            val encoded = encodedData
            if (fromTable) {
                var counter = (stateIndex + 87) % 128
                stateSlot = counter
                val decoded: ByteArray?
                if (encoded != null) {
                    counter += 61
                    stateIndex = counter % 128
                    val size = encoded.size
                    decoded = ByteArray(size)
                    var position = if (counter % 2 == 0) 1 else 0
                    while (position < size) {
                        val step = stateSlot + 27
                        stateIndex = step % 128
                        val current = encoded[position]
                        if (step % 2 == 0) {
                            decoded[position] = try {
                                val cache = ReflectionCache.cache
                                var method = cache[-1487578790]
                                if (method == null) {
                                    val owner = ReflectionCache.findClass(
                                        View.resolveSizeAndState(0, 0, 0).toChar(),
                                        (ViewConfiguration.getDoubleTapTimeout() shr 16) + 18,
                                        TextUtils.indexOf("", '0', 0, 0) + 136
                                    ) as Class<*>
                                    val name = arrayOfNulls<Any>(1)
                                    decodeText(0, 0, 2, name)
                                    method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                                    cache[-1487578790] = method
                                }
                                (method as Method).invoke(null, current.toInt()) as Byte
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            position %= 1
                        } else {
                            decoded[position] = try {
                                val cache = ReflectionCache.cache
                                var method = cache[-1487578790]
                                if (method == null) {
                                    val owner = ReflectionCache.findClass(
                                        (TextUtils.indexOf("", '0', 0, 0) + 1).toChar(),
                                        18 - Color.green(0),
                                        KeyEvent.keyCodeFromString("") + 135
                                    ) as Class<*>
                                    val name = arrayOfNulls<Any>(1)
                                    decodeText(0, 0, 2, name)
                                    method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                                    cache[-1487578790] = method
                                }
                                (method as Method).invoke(null, current.toInt()) as Byte
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            position++
                        }
                    }
                } else {
                    decoded = encoded
                }
                stateIndex = (stateSlot + 83) % 128

                // The table index comes from the same two-int helper used for the length check,
                // this time applied to offset and keyP.
                val index = try {
                    val cache = ReflectionCache.cache
                    var method = cache[948881499]
                    if (method == null) {
                        val owner = ReflectionCache.findClass(
                            (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                            68 - AndroidCharacter.getMirror('0').code,
                            View.MeasureSpec.getSize(0) + 1126
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeText(0, 0, 1, name)
                        method = owner.getMethod(
                            name[0] as String,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        cache[948881499] = method
                    }
                    (method as Method).invoke(null, offset, keyP) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Only the low byte of the table entry and of keyQ survive the XOR and the final
                // toByte, so the length is a signed byte in -128..127; zero or below yields an
                // empty string.
                length = ((encoded[index].toLong() xor 0x85730040d8896af3uL.toLong()).toInt().toByte() +
                        (keyQ.toLong() xor 0x85730040d8896af3uL.toLong()).toInt()).toByte().toInt()
            }

            if (length > 0) {
                // Start of the backwards read; for example, a length of 4 adds 2 to offset before
                // the keyP term, and the table branch adds one more below.
                val start = offset + length - 2 + (keyP.toLong() xor 0x85730040d8896af3uL.toLong()).toInt()
                val extra: Int
                if (fromTable) {
                    stateSlot = (stateIndex + 103) % 128
                    extra = 1
                } else {
                    extra = 0
                }
                holder.index = start + extra

                // The appender receives the cursor, key, keyR and the builder; its result is used
                // as that builder, and whatever the call leaves in holder.current becomes the
                // first character.
                val appended = try {
                    val cache = ReflectionCache.cache
                    var method = cache[156159092]
                    if (method == null) {
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val owner = ReflectionCache.findClass(
                            (threadTime.compareTo(-1L) - 1).toChar(),
                            (ViewConfiguration.getWindowTouchSlop() shr 8) + 20,
                            elapsedRealtime.compareTo(0L) + 1105
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeText(0, 0, 0, name)
                        method = owner.getMethod(
                            name[0] as String,
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Any::class.java
                        )
                        cache[156159092] = method
                    }
                    (method as Method).invoke(null, holder, key, keyR, builder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                (appended as StringBuilder).append(holder.current)
                holder.previous = holder.current

                val copy: ByteArray?
                if (encoded != null) {
                    val size = encoded.size
                    copy = ByteArray(size)
                    for (position in 0 until size) {
                        val step = stateIndex + 91
                        stateSlot = step % 128
                        if (step % 2 != 0) {
                            copy[position] = (encoded[position].toLong() * -8830714165832619277L).toInt().toByte()
                        } else {
                            copy[position] = (encoded[position].toLong() xor 0x85730040d8896af3uL.toLong()).toInt().toByte()
                        }
                    }
                } else {
                    copy = encoded
                }
                val hasCopy: Boolean
                if (copy != null) {
                    stateIndex = (stateSlot + 49) % 128
                    hasCopy = true
                } else {
                    hasCopy = false
                }

                // Produces characters 2 through length, each read at holder.index, which then
                // moves down by one, so a length of 3 reads two bytes: the current index and the
                // one below it.
                holder.count = 1
                while (holder.count < length) {
                    if (!hasCopy) {
                        holder.index--
                        throw NullPointerException()
                    }
                    // After toByte only the lowest byte of the 64-bit constant matters, so this is
                    // effectively a one-byte XOR.
                    val mixed = (encoded[holder.index--].toLong() xor 0x85730040d8896af3uL.toLong()).toInt().toByte()
                    // Each character is the previous one plus a delta: the byte plus shift,
                    // wrapped to a byte, then XORed with mask. For example, previous code 100,
                    // mixed 3, shift 2 and mask 0 give 105; the Char conversion wraps modulo
                    // 65536.
                    holder.current = (holder.previous.code + ((mixed + shift).toByte().toInt() xor mask.toInt())).toChar()
                    builder.append(holder.current)
                    holder.previous = holder.current
                    holder.count++
                }
            }
            // The result always lands in arr[0], as an empty string when length was not positive.
            arr[0] = builder.toString()
        }

        // Builds a short name from keyBytes into arr[0]
        @JvmStatic
        fun decodeText(start: Short, count: Int, base: Int, arr: Array<Any?>) {
            // count*3 is the last index written, so the output has count*3+1 characters; keyBytes
            // is read from index start*3+4 onward.
            val lastIndex = count * 3
            var current = 119 - base
            var tableIndex = start * 3 + 4
            val bytes = ByteArray(lastIndex + 1)
            val table = keyBytes

            run decode@{
                var step: Int
                var index: Int
                // With keyBytes null, the loop starts with a step of lastIndex at index 0; for
                // count 0 that still writes the single character 119 - base, while for larger
                // counts the table!! read throws NullPointerException.
                if (table == null) {
                    step = lastIndex
                    index = 0
                } else {
                    // The first character is always 119 - base, and each later one subtracts the
                    // next keyBytes value from the one before.
                    bytes[0] = current.toByte()
                    index = 1
                    // With count 0, as in every call in this class, the single character is
                    // complete and keyBytes is never read.
                    if (lastIndex == 0) return@decode
                    step = table[tableIndex].toInt()
                }
                while (true) {
                    tableIndex++
                    current -= step
                    val written = index
                    bytes[written] = current.toByte()
                    index = written + 1
                    if (written == lastIndex) break
                    step = table!![tableIndex].toInt()
                }
            }
            // ISO_8859_1 maps each byte to the character with the same code, so bytes 128..255
            // come back as those codes rather than being replaced.
            arr[0] = String(bytes, Charsets.ISO_8859_1)
        }
    }

    /**
     * Runs the whole handler without suspending: a fresh instance from create holds the event, and
     * its invokeSuspend result, which is Unit on the normal path, is returned.
     */
    fun handleEvent(event: SecureValue<*>, continuation: Continuation<*>): Unit? {
        val step = nextState + 19
        lastState = step % 128
        val parity = step % 2
        val handler = create(event, continuation) as EventHandler
        if (parity != 0) {
            handler.invokeSuspend(Result.success(Unit))
            throw NullPointerException()
        }
        val outcome = handler.invokeSuspend(Result.success(Unit))
        val next = lastState + 11
        nextState = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return outcome as Unit?
    }

    /**
     * Nothing in this body suspends; result is checked first, so a failed resume rethrows before
     * any event is handled.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val step = lastState + 35
        nextState = step % 128
        if (step % 2 == 0) {
            COROUTINE_SUSPENDED
            result.throwOnFailure()
            val isJson = (value as SecureValue<*>?) is SecureValue.JsonValue<*>
            throw NullPointerException()
        }
        COROUTINE_SUSPENDED
        result.throwOnFailure()

        val event = value as SecureValue<*>?
        val tracker = scope

        // For JSON events, two preference entries are written in turn, each under a rebuilt name
        // with the value of a rebuilt field from the event JSON, before onSignedIn runs.
        if (event is SecureValue.JsonValue<*>) {
            val firstKey = arrayOfNulls<Any>(1)
            decodeString(
                KeyEvent.keyCodeFromString("").toByte(),
                ImageFormat.getBitsPerPixel(0) + 5,
                View.getDefaultSize(0, 0).toShort(),
                -1011219055 - SystemClock.currentThreadTimeMillis().compareTo(-1L),
                1339967620 + Process.getElapsedCpuTime().compareTo(0L),
                firstKey
            )
            val firstName = (firstKey[0] as String).intern()
            val firstJson = event.getJson() as JSONObject
            val firstField = arrayOfNulls<Any>(1)
            decodeString(
                (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toByte(),
                -2 - TypedValue.complexToFloat(0).compareTo(0.0f),
                (ViewConfiguration.getScrollBarFadeDuration() shr 16).toShort(),
                (ViewConfiguration.getScrollBarFadeDuration() shr 16) - 1011219041,
                ((Process.getThreadPriority(0) + 20) shr 6) + 1339967668,
                firstField
            )
            // JSONObject.getString throws JSONException when the field is missing, so a missing
            // first field stops the handler before anything is stored.
            SecurePreferenceStore.scope.putOrRemoveString(firstName, firstJson.getString((firstField[0] as String).intern()))

            val secondKey = arrayOfNulls<Any>(1)
            decodeString(
                (Process.getElapsedCpuTime().compareTo(0L) - 1).toByte(),
                TypedValue.complexToFloat(0).compareTo(0.0f) + 4,
                (ViewConfiguration.getScrollBarFadeDuration() shr 16).toShort(),
                -1011219032 - (ViewConfiguration.getPressedStateDuration() shr 16),
                1339967636 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                secondKey
            )
            val secondName = (secondKey[0] as String).intern()
            val secondJson = event.getJson() as JSONObject
            val secondField = arrayOfNulls<Any>(1)
            decodeString(
                (1 - SystemClock.uptimeMillis().compareTo(0L)).toByte(),
                ViewConfiguration.getMaximumDrawingCacheSize() shr 24,
                (ViewConfiguration.getScrollBarSize() shr 8).toShort(),
                -1011219017 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                TextUtils.indexOf("", "", 0) + 1339967667,
                secondField
            )
            // A missing second field throws after the first entry has already been written,
            // leaving that entry stored while onSignedIn never runs.
            SecurePreferenceStore.scope.putOrRemoveString(secondName, secondJson.getString((secondField[0] as String).intern()))

            // Reached only after both entries are written.
            tracker.onSignedIn()
        } else if (event is SecureValue.KeyedValue) {
            // Keyed events go to the optional listener and are dropped when none is set; any other
            // event type falls through to return Unit.
            val listener = tracker.onEventHandler
            if (listener != null) {
                val next = lastState + 39
                nextState = next % 128
                if (next % 2 == 0) {
                    listener.invoke(event.getKey())
                    throw NullPointerException()
                }
                listener.invoke(event.getKey())
            }
        }

        val next = nextState + 123
        lastState = next % 128
        if (next % 2 != 0) {
            val quotient = 32 / 0
        }
        return Unit
    }

    /**
     * Each call yields a new handler bound to the same tracker, so separate events never share
     * value; only the companion counters are shared.
     */
    final override fun create(obj: Any?, continuation: Continuation<*>): Continuation<Unit> {
        val handler = EventHandler(scope, continuation)
        handler.value = obj
        val step = lastState + 93
        nextState = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        @Suppress("UNCHECKED_CAST")
        return handler as Continuation<Unit>
    }

    /**
     * Entry point for the Function2 form: p1 must be a SecureValue and p2 a Continuation,
     * otherwise the casts throw ClassCastException.
     */
    final override fun invoke(p1: Any?, p2: Any?): Any? {
        val step = lastState + 67
        nextState = step % 128
        return if (step % 2 == 0) {
            handleEvent(p1 as SecureValue<*>, p2 as Continuation<*>)
            throw NullPointerException()
        } else {
            handleEvent(p1 as SecureValue<*>, p2 as Continuation<*>)
        }
    }
}
