/*
 * Persists a list of pending identities for a repository and then reloads the stored list into it.
 * `invoke` advances shared counters and calls `run`. `run` decrypts a storage key and saves the
 * list directly when no entries exist for that key. Otherwise it serializes the list to JSON with
 * Gson, encodes it through a reflected method on the repository's encoder, and saves it under a
 * digest of the key. If entries then exist, the stored value is converted by a dispatched
 * repository call and assigned to `repository.locations`; the companion holds the counters plus
 * the string helpers `unpackString` and `decryptString`.
 */
package app.location

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import app.codec.DigestHelper
import app.provisioning.Identity
import com.decoder.base.DecodeState3
import com.decoder.base.reflect.ReflectionCache
import com.google.gson.Gson
import com.selbevia.origo.analytics.crypto.AnalyticsReflector
import com.selbevia.origo.api.sds.internal.SdsRepository
import kotlinx.coroutines.CoroutineScope
import java.lang.reflect.Method

/**
 * The pending identities are written as given; the constructor never copies or filters them.
 */
class LocationSyncCoroutine(
    private val repository: LocationRepository,
    private val pendingLocations: List<Identity>,
) {

    /**
     * With `stateSeed` at 1, `step` is 42, which is even, so `run` executes once and control
     * reaches the later parity checks; an odd step still runs `run` but then throws
     * NullPointerException.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Rolling counters shared with the other generated classes
        val seed = stateSeed
        stateIndex = (seed + 41) % 128
        val step = seed + 41
        stateIndex = step % 128
        stateSeed = (stateIndex + 73) % 128
        if (step % 2 != 0) {
            run()
            throw NullPointerException()
        }
        run()
        val next = stateIndex + 41
        var rolled = next % 128
        stateSeed = rolled
        // After `run`, an even `stateIndex + 41` throws NullPointerException before the last
        // counter update.
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        rolled += 117
        stateIndex = rolled % 128
        if (rolled % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
    }

    private suspend fun run() {
        val step = stateSeed + 81
        stateIndex = step % 128
        val out = arrayOfNulls<Any>(1)
        // The parity of `step` selects which of the two key expressions `decryptString` receives,
        // so the same input can yield different storage keys.
        if (step % 2 != 0) {
            decryptString("", 2823 - (ViewConfiguration.getDoubleTapTimeout() shl 10), out)
        } else {
            decryptString("", 29473 - (ViewConfiguration.getDoubleTapTimeout() shr 16), out)
        }
        val storageKey = (out[0] as String).intern()

        // Stored entries decide between a plain save and an encoded upload
        val entries = LocationRepository.sdsRepository(repository).loadEntries(storageKey)
        // A fresh key takes the plain path: the list goes to `saveEntity` under the store id
        // without JSON or encoding.
        if (entries.isEmpty()) {
            val db = LocationRepository.sdsRepository(repository)
            val page = repository.storeId()
            db.saveEntity(page, pendingLocations, storageKey)
        } else {
            val db = LocationRepository.sdsRepository(repository)
            val page = repository.storeId()
            System.identityHashCode(db)
            SdsRepository.lastPid = (SdsRepository.sequenceCounter + 63) % 128
            val dataSource = db.dataSource
            // On this path the record is keyed by the hex digest of the storage key, not by the
            // key itself, and stored under the same store id.
            val dataHash = DigestHelper.digestHex(storageKey)
            val encoder = db.encoder
            val json = Gson().toJson(pendingLocations).toString()
            SdsRepository.sequenceCounter = (SdsRepository.lastPid + 103) % 128
            val encrypted: String = try {
                val cache = AnalyticsReflector.methods
                var method = cache[2079571839]
                if (method == null) {
                    val elapsed = SystemClock.elapsedRealtimeNanos()
                    // This lookup resolves an instance method taking a String, and it is invoked
                    // on `encoder` rather than statically.
                    method = (AnalyticsReflector.loadClass(
                        Drawable.resolveOpacity(0, 0).toChar(),
                        38 - (ViewConfiguration.getLongPressTimeout() shr 16),
                        67 - (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1),
                    ) as Class<*>).getMethod("", String::class.java)
                    cache[2079571839] = method
                }
                (method as Method).invoke(encoder, json) as String
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            dataSource.saveRecord(page, dataHash, encrypted)
        }

        // The reload runs only when `loadEntries` reports entries for the key after the save;
        // otherwise `locations` keeps its previous value.
        if (LocationRepository.sdsRepository(repository).loadEntries(storageKey).isEmpty()) return

        stateSeed = (stateIndex + 49) % 128
        val db = LocationRepository.sdsRepository(repository)
        val listData = db.loadValue(storageKey)
        @Suppress("UNCHECKED_CAST")
        val contents = LocationRepository.dispatch(
            arrayOf<Any?>(repository, listData),
            -415383955,
            415383966,
            System.currentTimeMillis().toInt(),
        ) as List<Identity>?
        val repositorySeed = LocationRepository.stateSeed
        LocationRepository.stateIndex = (repositorySeed + 41) % 128
        repository.locations = contents
        LocationRepository.stateIndex = (repositorySeed + 9) % 128
    }

    companion object {
        /**
         * Used only inside `decryptString`, where it is XORed with a second fixed constant, so the
         * mask applied to each decoded value never changes.
         */
        const val hashKey = -7694294047767203000L

        @JvmField
        var stringKey: ByteArray? = ByteArray(0)

        @JvmField
        var stateIndex = 0

        @JvmField
        var stateSeed = 1

        /**
         * Bytes are built as a running difference: the first is `valueSeed + 120`, and each later
         * one subtracts the next `stringKey` byte starting at `keySeed * 2 + 4`, for `count * 4 +
         * 1` bytes in all.
         */
        @JvmStatic
        fun unpackString(keySeed: Byte, valueSeed: Byte, count: Int, out: Array<Any?>) {
            var keyIndex = keySeed * 2 + 4
            val last = count * 4
            var value = valueSeed + 120
            val bytes = ByteArray(last + 1)
            val key = stringKey
            var idx: Int
            // With a null key only `count` 0 completes; any larger count reaches `key!!` and
            // throws NullPointerException.
            if (key == null) {
                val next = keyIndex + 1
                idx = 0
                value = -keyIndex + value
                keyIndex = next
            } else {
                idx = 0
            }
            while (true) {
                bytes[idx] = value.toByte()
                // A `count` of 0 returns a one-character string built from the seed byte alone,
                // without reading `stringKey`.
                if (idx == last) {
                    // High byte 0: every byte maps straight to one char
                    out[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                // The key must hold at least `keySeed * 2 + 4 + count * 4` bytes, or indexing
                // throws ArrayIndexOutOfBoundsException.
                val delta = key!![keyIndex]
                idx++
                keyIndex++
                value = -delta + value
            }
        }

        @JvmStatic
        fun decryptString(input: String, key: Int, out: Array<Any?>) {
            val chars = input.toCharArray()
            val state = DecodeState3()
            state.key = key
            val raw = LongArray(chars.size)
            state.index = 0
            while (state.index < chars.size) {
                val index = state.index
                val ch = chars[index]
                val cache = ReflectionCache.methods
                val decoded: Long
                try {
                    var decode = cache[337702989]
                    if (decode == null) {
                        val packed = ExpandableListView.getPackedPositionForGroup(0)
                        val owner = ReflectionCache.loadClass(
                            (TextUtils.lastIndexOf("", '0', 0, 0) + 57488).toChar(),
                            19 - Gravity.getAbsoluteGravity(0, 0),
                            560 - (if (packed < 0L) -1 else if (packed == 0L) 0 else 1),
                        ) as Class<*>
                        val zero: Byte = 0
                        val name = arrayOfNulls<Any>(1)
                        unpackString(zero, zero, zero.toInt(), name)
                        decode = owner.getMethod(
                            name[0] as String,
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                            Any::class.java,
                        )
                        cache[337702989] = decode
                    }
                    // The state is passed twice, so the decode method can read and update the same
                    // key and index it receives.
                    decoded = (decode as Method).invoke(null, ch.code, state, state) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                raw[index] = decoded xor (hashKey xor -0x7917a3b7dacee96dL)
                try {
                    var advance = cache[-44127363]
                    if (advance == null) {
                        val owner = ReflectionCache.loadClass(
                            (10981 - Color.red(0)).toChar(),
                            (ViewConfiguration.getScrollBarSize() shr 8) + 19,
                            View.combineMeasuredStates(0, 0) + 653,
                        ) as Class<*>
                        val zero: Byte = 0
                        val name = arrayOfNulls<Any>(1)
                        unpackString(zero, (zero + 1).toByte(), zero.toInt(), name)
                        advance = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[-44127363] = advance
                    }
                    (advance as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val output = CharArray(chars.size)
            // The index must be reset because the first pass leaves it at the input length, which
            // would skip the second loop entirely.
            state.index = 0
            while (state.index < chars.size) {
                val index = state.index
                // Converting through Int keeps only the low 16 bits, so for example 0x10041
                // becomes the char 0x0041.
                output[index] = raw[index].toInt().toChar()
                try {
                    val cache = ReflectionCache.methods
                    var advance = cache[-44127363]
                    if (advance == null) {
                        val owner = ReflectionCache.loadClass(
                            (View.MeasureSpec.getMode(0) + 10981).toChar(),
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 19,
                            653 - Drawable.resolveOpacity(0, 0),
                        ) as Class<*>
                        val zero: Byte = 0
                        val name = arrayOfNulls<Any>(1)
                        unpackString(zero, (zero + 1).toByte(), zero.toInt(), name)
                        advance = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[-44127363] = advance
                    }
                    (advance as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The result has exactly as many chars as the input.
            out[0] = String(output)
        }
    }
}
