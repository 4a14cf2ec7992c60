/*
 * Runs a suspendable sync step for a LocationRepository and holds the string decoder it depends
 * on. invoke first decodes key strings with decrypt and stores two of them through the
 * repository's SDS store. It then loads entries under a third key, reports their count, notifies
 * any listener, and dispatches a decoded tag with a repository snapshot to SecurePrefs.store.
 * decrypt turns encoded text into plain text pair by pair against a character table whose entries
 * and row width come from static methods found by reflection, cached in ReflectionCache, and named
 * through decodeName.
 */
package app.location

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.assaabloy.lorvotor.api.analytics.device.IntMath
import com.selbevia.origo.api.sds.internal.SecurePrefs
import com.runtime.support.DecodeState
import com.runtime.support.reflect.ReflectionCache

import java.lang.reflect.Method

import kotlinx.coroutines.CoroutineScope

/**
 * Holds only the repository reference and keeps no guard, so each invoke repeats the whole store,
 * load, report and dispatch sequence.
 */
class SdsSyncCoroutine(private val sessionRef: LocationRepository) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The SDS store is fetched here for the store step and fetched again before the load step,
        // so each step uses whatever sdsRepository returns at that moment.
        val sds = LocationRepository.sdsRepository(sessionRef)

        val firstOut = arrayOfNulls<Any>(1)
        // Each decrypt call writes its result into a one-element array, which is cast to String
        // and interned before use; the length and shift arguments are computed from platform calls
        // at run time.
        decrypt((ViewConfiguration.getTouchSlop() shr 8) + 16, (TextUtils.getOffsetBefore("", 0) + 47).toByte(), "", firstOut)
        val firstKey = (firstOut[0] as String).intern()
        val secondOut = arrayOfNulls<Any>(1)
        decrypt(SystemClock.currentThreadTimeMillis().compareTo(-1L) + 14, (android.os.Process.getElapsedCpuTime().compareTo(0L) + 95).toByte(), "", secondOut)
        val secondKey = (secondOut[0] as String).intern()
        sds.storeAll(listOf(firstKey, secondKey))

        val sds2 = LocationRepository.sdsRepository(sessionRef)
        val keyOut = arrayOfNulls<Any>(1)
        decrypt(TextUtils.lastIndexOf("", '0') + 17, (47 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)).toByte(), "", keyOut)
        val staleKey = (keyOut[0] as String).intern()

        val savedSession = sessionRef
        val removed = sds2.loadEntries(staleKey)
        val size = removed.size
        // The entry count goes both into the argument array, next to the repository, and into the
        // last int argument.
        LocationRepository.report(arrayOf<Any?>(savedSession, size), -660020460, 660020469, size)

        // The listener is optional; when listenerOf returns null the notification is skipped and
        // the dispatch below still runs.
        LocationRepository.listenerOf(sessionRef)?.onStatusChanged()
        val store = SecurePrefs.store
        val tagOut = arrayOfNulls<Any>(1)
        decrypt(Gravity.getAbsoluteGravity(0, 0) + 16, (49 - android.os.Process.getGidForName("")).toByte(), "", tagOut)
        // The snapshot is taken at dispatch time, after the store and load steps and the listener
        // call.
        store.dispatch(arrayOf<Any?>((tagOut[0] as String).intern(), sessionRef.snapshot()), 378940042, -378940040, System.currentTimeMillis().toInt())
    }

    companion object {
        /**
         * Byte table read by decodeName; it is a var, so it can be replaced at run time, and any
         * name decoded with count above zero indexes into it.
         */
        @JvmField
        var decodeKey: ByteArray? = ByteArray(0)

        /**
         * Source table for decrypt: each char is passed through a reflective mapping into a
         * per-call copy, and decoded pairs index into that copy.
         */
        @JvmField
        val keyChars: CharArray = CharArray(0)

        /**
         * Mapped through the same reflective method as the table; the mapped code becomes
         * magicCharValue, the row width in every row * width + column index.
         */
        const val keyChar: Char = '\ue219'

        /**
         * NaN fails both comparisons and so yields -1.
         */
        private fun signOf(value: Float): Int = if (value > 0f) 1 else if (value == 0f) 0 else -1

        // Looks up a reflective method once and keeps it in the shared cache.
        private inline fun cachedMethod(key: Int, lookup: () -> Method): Method {
            // Entries are shared by key, so two lookups with the same key reuse whichever method
            // was stored first, even if their lookup lambdas differ.
            val cache = ReflectionCache.cache
            var method = cache[key]
            if (method == null) {
                method = lookup()
                cache[key] = method
            }
            return method as Method
        }

        // Builds a reflective method name from the byte deltas in decodeKey and writes it to out[0].
        @JvmStatic
        fun decodeName(seed: Int, base: Int, count: Short, out: Array<Any?>) {
            // The output has count * 3 + 1 bytes; with count 0, as in every call here, only the
            // starting byte is written and decodeKey is never indexed.
            val last = count * 3
            // Each later byte is the previous one minus the next decodeKey entry, reading from
            // position 4 - seed * 4.
            var value = 110 - base
            var position = 4 - seed * 4
            val bytes = ByteArray(last + 1)
            val key = decodeKey
            var index = 0
            if (key == null) {
                value = position - value
                position++
            }
            while (true) {
                bytes[index] = value.toByte()
                if (index == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                index++
                val delta = key!![position]
                position++
                value -= delta
            }
        }

        // Decodes an obfuscated string pair by pair against the key table and writes it to out[0].
        @JvmStatic
        fun decrypt(length: Int, shift: Byte, encoded: String, out: Array<Any?>) {
            // encoded must hold at least length chars, since pairs and the odd tail are read by
            // index up to length - 1.
            val cleanCharArray = encoded.toCharArray()
            val diGraphState = DecodeState()

            // The table copy is rebuilt on every call; it and magicCharValue both use the method
            // cached under 1866229829, so whichever lookup runs first fixes the method for the
            // other.
            val keyCopy = CharArray(keyChars.size)
            for (index in keyChars.indices) {
                keyCopy[index] = try {
                    val method = cachedMethod(1866229829) {
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val owner = ReflectionCache.loadClass(
                            (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                            19 - signOf(scrollFriction),
                            Color.argb(0, 0, 0, 0) + 523
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeName(0, 5, 0, name)
                        owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                    }
                    method.invoke(null, keyChars[index].code) as Char
                } catch (e: Throwable) {
                    // Reflection wraps the target's exception, so rethrowing the cause surfaces
                    // the original failure; a throwable without a cause is rethrown as it is.
                    throw e.cause ?: e
                }
            }

            val magicCharValue = try {
                val method = cachedMethod(1866229829) {
                    val minVolume = AudioTrack.getMinVolume()
                    val owner = ReflectionCache.loadClass(
                        signOf(minVolume).toChar(),
                        18 - (ViewConfiguration.getScrollBarSize() shr 8),
                        523 - KeyEvent.normalizeMetaState(0)
                    ) as Class<*>
                    val name = arrayOfNulls<Any>(1)
                    decodeName(0, 5, 0, name)
                    owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                }
                (method.invoke(null, keyChar.code) as Char).code
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val resultCharArray = CharArray(length)

            val twoCharDecrptCount: Int
            // For odd length the last char has no partner and is only shifted back; for example,
            // length 5 decodes pairs at 0 and 2 and sets index 4 to encoded[4] - shift.
            if (length % 2 != 0) {
                twoCharDecrptCount = length - 1
                resultCharArray[twoCharDecrptCount] = (cleanCharArray[twoCharDecrptCount].code - shift).toChar()
            } else {
                twoCharDecrptCount = length
            }

            // diGraphState carries the current pair and index into the reflective calls, so index
            // is advanced by 2 only after both output chars are written.
            if (twoCharDecrptCount > 1) {
                diGraphState.index = 0

                while (diGraphState.index < twoCharDecrptCount) {
                    val position = diGraphState.index
                    val firstChar = cleanCharArray[position]
                    diGraphState.first = firstChar
                    val secondChar = cleanCharArray[position + 1]
                    diGraphState.second = secondChar

                    // An identical pair skips the table and is shifted back like the odd tail.
                    if (firstChar == secondChar) {
                        resultCharArray[position] = (firstChar.code - shift).toChar()
                        resultCharArray[position + 1] = (secondChar.code - shift).toChar()
                    } else {
                        // This method never writes the row fields of diGraphState, and writes its
                        // column fields only after this call; they are read only once this call,
                        // which receives the state, has run.
                        val pairColumn = try {
                            val method = cachedMethod(-401191791) {
                                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                                val owner = ReflectionCache.loadClass(
                                    (53534 - KeyEvent.normalizeMetaState(0)).toChar(),
                                    packedPositionForGroup.compareTo(0L) + 19,
                                    969 - signOf(complexToFraction)
                                ) as Class<*>
                                val name = arrayOfNulls<Any>(1)
                                decodeName(0, 3, 0, name)
                                val intType = Int::class.javaPrimitiveType
                                val objectType = Any::class.java
                                owner.getMethod(
                                    name[0] as String,
                                    objectType, objectType, intType, objectType, objectType, intType, objectType,
                                    objectType, intType, objectType, objectType, intType, objectType
                                )
                            }
                            method.invoke(
                                null,
                                diGraphState, diGraphState, magicCharValue, diGraphState, diGraphState, magicCharValue,
                                diGraphState, diGraphState, magicCharValue, diGraphState, diGraphState, magicCharValue,
                                diGraphState
                            ) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }

                        val secondColumn = diGraphState.secondColumn
                        // When the returned value matches secondColumn, the first char comes from
                        // the index returned by a second reflective call, and the second from the
                        // unchanged secondRow and secondColumn.
                        if (pairColumn == secondColumn) {
                            val shiftedIndex = try {
                                val method = cachedMethod(-1414699839) {
                                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                                    val complexToFloat = TypedValue.complexToFloat(0)
                                    val owner = ReflectionCache.loadClass(
                                        View.MeasureSpec.getSize(0).toChar(),
                                        19 - zoomControlsTimeout.compareTo(0L),
                                        135 - signOf(complexToFloat)
                                    ) as Class<*>
                                    val name = arrayOfNulls<Any>(1)
                                    decodeName(0, 0, 0, name)
                                    val intType = Int::class.javaPrimitiveType
                                    val objectType = Any::class.java
                                    owner.getMethod(
                                        name[0] as String,
                                        objectType, objectType, intType, intType, objectType, objectType,
                                        intType, intType, objectType, intType, objectType
                                    )
                                }
                                method.invoke(
                                    null,
                                    diGraphState, diGraphState, magicCharValue, magicCharValue, diGraphState, diGraphState,
                                    magicCharValue, magicCharValue, diGraphState, magicCharValue, diGraphState
                                ) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }

                            val secondIndex = diGraphState.secondRow * magicCharValue + diGraphState.secondColumn
                            val at = diGraphState.index
                            resultCharArray[at] = keyCopy[shiftedIndex]
                            resultCharArray[at + 1] = keyCopy[secondIndex]
                        } else {
                            val firstRow = diGraphState.firstRow
                            val secondRow = diGraphState.secondRow
                            if (firstRow == secondRow) {
                                // With equal rows, both columns are replaced by IntMath.addSub
                                // results and written back into the state before indexing; the
                                // second uses the secondColumn value read before this branch.
                                diGraphState.firstColumn = IntMath.addSub(diGraphState.firstColumn, magicCharValue, 1, magicCharValue)
                                val firstColumn = diGraphState.firstColumn
                                diGraphState.secondColumn = IntMath.addSub(secondColumn, magicCharValue, 1, magicCharValue)
                                val shiftedSecondColumn = diGraphState.secondColumn
                                val at = diGraphState.index
                                resultCharArray[at] = keyCopy[firstRow * magicCharValue + firstColumn]
                                resultCharArray[at + 1] = keyCopy[secondRow * magicCharValue + shiftedSecondColumn]
                            } else {
                                // Otherwise the columns are swapped: with width 5, firstRow 1,
                                // firstColumn 3, secondRow 2 and secondColumn 0, the outputs come
                                // from indices 1 * 5 + 0 = 5 and 2 * 5 + 3 = 13.
                                val secondIndex = secondRow * magicCharValue + diGraphState.firstColumn
                                val at = diGraphState.index
                                resultCharArray[at] = keyCopy[firstRow * magicCharValue + secondColumn]
                                resultCharArray[at + 1] = keyCopy[secondIndex]
                            }
                        }
                    }

                    diGraphState.index += 2
                }
            }

            // The XOR covers every output char, including identical pairs and the odd tail, and
            // runs only after all pairs are decoded.
            for (index in 0 until length) {
                resultCharArray[index] = (resultCharArray[index].code xor 0x359a).toChar()
            }

            // The result is returned only through out[0] and always has exactly length chars.
            out[0] = String(resultCharArray)
        }
    }
}
