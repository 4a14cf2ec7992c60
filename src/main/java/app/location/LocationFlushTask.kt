/*
 * Drains the handle's queue of reader names on a background Runnable. Each queued name is removed
 * from both the queued and the tracked collections. A name is then rebuilt from a byte array, a
 * character table and a key, and passed with the repository's current reader name to `k`. When
 * that check succeeds, the repository's current reader is replaced by a name dispatched from the
 * handle and the queued name, and that reader is released. Once the loop ends, an empty tracked
 * collection triggers one more dispatched call on the handle; reflective method lookups are cached
 * by integer key and reused across runs.
 */
package app.location

import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.decoder.base.DecodeCursor
import com.decoder.base.reflect.ReflectionCache
import com.selbevia.origo.ip.internal.OrigoReaderLocationHandle
import java.lang.reflect.Method
import app.stdlib.text.k

/**
 * The handle is both the source of the queued and tracked reader collections and the owner of the
 * repository and the release call used for each match.
 */
class LocationFlushTask(val locationHandle: OrigoReaderLocationHandle) : Runnable {

    override fun run() {
        // The shared counters are always reduced modulo 128, so they stay in 0..127; for example a
        // seed of 120 gives (120 + 19) % 128 = 11.
        ReaderHandleProvider.stateIndex = (ReaderHandleProvider.stateSeed + 19) % 128
        val handle = locationHandle
        // The loop walks a snapshot made by `toList()` because the body removes from
        // `queuedReaders`; iterating the live collection while removing from it would raise
        // ConcurrentModificationException on the standard JDK collections.
        for (readerName in OrigoReaderLocationHandle.queuedReaders(handle).toList()) {
            ReaderHandleProvider.stateIndex = (ReaderHandleProvider.stateSeed + 3) % 128
            // Both removals happen before any comparison, so a name leaves both collections
            // whether or not it later matches.
            OrigoReaderLocationHandle.trackedReaders(handle).remove(readerName)
            OrigoReaderLocationHandle.queuedReaders(handle).remove(readerName)
            OrigoReaderLocationHandle.u = (OrigoReaderLocationHandle.t + 53) % 128
            val reader = handle.repository
            OrigoReaderLocationHandle.t = (OrigoReaderLocationHandle.u + 11) % 128
            val lastConnectedId = reader.currentReaderName()
            // The offset shifts a signed byte into a table index; with a shifted fading-edge
            // length of 0 the offset is 127, so byte 0 reads entry 127 and byte -127 reads entry
            // 0.
            val offset = (ViewConfiguration.getFadingEdgeLength() shr 16) + 127
            val bytesData = "".toByteArray(Charsets.ISO_8859_1)
            val ctx = DecodeCursor()
            // The shared table is never written; each entry is mapped into a fresh array that
            // replaces the local reference, and the reference stays null when no table is set.
            var localTableArr = ReaderHandleProvider.charTable
            if (localTableArr != null) {
                val tmp = CharArray(localTableArr.size)
                for (ti in localTableArr.indices) {
                    val tb = localTableArr[ti]
                    val mapped: Char
                    try {
                        val cache = ReflectionCache.methods
                        // On a cache miss the owner class and method name are resolved once and
                        // stored under the same key, so later entries and later runs skip the
                        // lookup.
                        var method = cache[-1038436066]
                        if (method == null) {
                            val complexToFloat = TypedValue.complexToFloat(0)
                            val owner = ReflectionCache.loadClass(
                                (5215 - ExpandableListView.getPackedPositionGroup(0L)).toChar(),
                                19 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                                411 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                            ) as Class<*>
                            val one: Byte = 1
                            val zero = (one - 1).toByte()
                            val name = arrayOfNulls<Any>(1)
                            ReaderHandleProvider.unpackString(zero, zero, one.toInt(), name)
                            method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            cache[-1038436066] = method
                        }
                        // A null receiver means the cached method is static; the char is passed as
                        // its int code and the result is cast back to Char.
                        mapped = (method as Method).invoke(null, tb.code) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps a thrown exception in InvocationTargetException, so
                        // the cause is rethrown to surface the underlying error rather than the
                        // reflective wrapper.
                        throw e.cause ?: e
                    }
                    tmp[ti] = mapped
                }
                localTableArr = tmp
            }
            val key: Int
            try {
                val cache = ReflectionCache.methods
                var method = cache[1098213546]
                if (method == null) {
                    val packed = ExpandableListView.getPackedPositionForGroup(0)
                    val owner = ReflectionCache.loadClass(
                        (if (packed < 0L) -1 else if (packed == 0L) 0 else 1).toChar(),
                        TextUtils.indexOf("", '0', 0) + 20,
                        634 - Color.blue(0),
                    ) as Class<*>
                    val zero: Byte = 0
                    val name = arrayOfNulls<Any>(1)
                    ReaderHandleProvider.unpackString(zero, zero, zero.toInt(), name)
                    method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                    cache[1098213546] = method
                }
                // The integer key comes from `charKey` through a second cached static method and
                // is subtracted from every table entry during decoding.
                key = (method as Method).invoke(null, ReaderHandleProvider.charKey) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val kp = ReaderHandleProvider.nameKey
            // When decoding is disabled, both remaining paths throw NullPointerException, so the
            // task stops at the first queued name whatever `decodeStrict` holds.
            if (ReaderHandleProvider.decodeEnabled) {
                ctx.length = bytesData.size
                val chars = CharArray(ctx.length)
                ctx.index = 0
                // Only the reflective `advance` call moves `ctx.index`, so the loop ends only if
                // that call advances the index.
                while (true) {
                    val index = ctx.index
                    var end = ctx.length
                    if (index >= end) break
                    // After `end--`, `end` is the last position, so for length 3 index 0 reads
                    // byte 2 and index 2 reads byte 0; each char is the table entry at byte plus
                    // offset, minus the key.
                    end--
                    // Characters are filled from the reversed byte sequence
                    chars[index] = localTableArr!![bytesData[end - index] + offset] - key
                    try {
                        val cache = ReflectionCache.methods
                        var advance = cache[-1192437306]
                        if (advance == null) {
                            val owner = ReflectionCache.loadClass(
                                (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                                18 - Color.argb(0, 0, 0, 0),
                                Color.blue(0) + 523,
                            ) as Class<*>
                            // The first byte of `nameKey` seeds the lookup; the `!!` throws
                            // NullPointerException when `nameKey` is null.
                            val seed = kp!![0]
                            val start = (seed - 3).toByte()
                            val name = arrayOfNulls<Any>(1)
                            ReaderHandleProvider.unpackString(start, start, seed.toInt(), name)
                            advance = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            cache[-1192437306] = advance
                        }
                        (advance as Method).invoke(null, ctx, ctx)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // `intern()` yields the pooled instance of the rebuilt name, and only a true
                // result from `k` leads to the update and release below.
                if (lastConnectedId.k(String(chars).intern())) {
                    ReaderHandleProvider.stateSeed = (ReaderHandleProvider.stateIndex + 49) % 128
                    OrigoReaderLocationHandle.u = (OrigoReaderLocationHandle.t + 53) % 128
                    OrigoReaderLocationHandle.t = (OrigoReaderLocationHandle.u + 11) % 128
                    System.currentTimeMillis()
                    // The dispatched call receives the handle and the queued name plus two integer
                    // selectors; a null result becomes an empty name.
                    val finalName = OrigoReaderLocationHandle.e(
                        arrayOf<Any?>(handle, readerName),
                        204346593,
                        -204346588,
                    ) as String? ?: ""
                    reader.updateCurrentReader(finalName)
                    OrigoReaderLocationHandle.u = (OrigoReaderLocationHandle.t + 85) % 128
                    // The reader is released only after the repository's current reader has been
                    // updated.
                    handle.releaseReader(readerName)
                    val step = OrigoReaderLocationHandle.t + 107
                    OrigoReaderLocationHandle.u = step % 128
                    // With `t` at 20, `step` is 127, which is odd, so the method throws
                    // ArithmeticException instead of continuing to the next name.
                    if (step % 2 != 0) {
                        throw ArithmeticException("/ by zero")
                    }
                }
                continue
            }
            if (ReaderHandleProvider.decodeStrict) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }

        // The follow-up call runs only when no tracked readers remain after the queue is drained.
        if (OrigoReaderLocationHandle.trackedReaders(handle).isEmpty()) {
            OrigoReaderLocationHandle.u = (OrigoReaderLocationHandle.t + 31) % 128
            System.identityHashCode(handle)
            OrigoReaderLocationHandle.e(arrayOf<Any?>(handle), -2117555913, 2117555916)
            val step = OrigoReaderLocationHandle.t + 15
            OrigoReaderLocationHandle.u = step % 128
            // An odd `t + 15` (for example `t` = 0) throws NullPointerException, so the final
            // counter update is skipped.
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }
        ReaderHandleProvider.stateSeed = (ReaderHandleProvider.stateIndex + 87) % 128
    }
}
