/*
 * Polls the reader location handle in an endless coroutine loop. On each pass, when b() holds, it
 * gathers the scan-response strings of the readers the API client lists, keeps those h accepts,
 * merges them with l, trims k to that set and calls f on each; with Bluetooth missing or off it
 * calls f on l's entries and then e. It then waits for an interval read from SecurePrefs under a
 * key that decodeString builds. decodeString finds its helper methods by reflection through
 * decodeName and ReflectionCache, caching each under a fixed id.
 */
package app.location

import android.bluetooth.BluetoothAdapter
import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import app.util2.ReaderHelper
import ble.opening.ReaderInfo
import com.assaabloy.lorvotor.api.analytics.device.IntMath
import com.selbevia.origo.api.OrigoApiClient
import com.selbevia.origo.api.sds.internal.SecurePrefs
import com.selbevia.origo.ip.internal.OrigoReaderLocationHandle
import com.runtime.strings.DecodeState
import com.runtime.strings.lookup.ReflectionCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.lang.reflect.Method
import kotlin.math.sign

class ReaderLocationLoop(private val locationHandle: OrigoReaderLocationHandle) {

    /**
     * Runs until the calling coroutine is cancelled, which surfaces at the suspending delay at the
     * end of each pass.
     */
    suspend fun startScan(scope: CoroutineScope) {
        while (true) {
            if (locationHandle.b()) {
                val bluetoothManager = locationHandle.m
                val bluetoothAdapter: BluetoothAdapter? = bluetoothManager.adapter
                val locationPermissionsConfigured = locationHandle.l

                // Both checks are needed: a device with no Bluetooth adapter, or with Bluetooth
                // off, takes the else branch instead of listing readers.
                if (bluetoothAdapter != null && bluetoothManager.adapter.isEnabled) {
                    val statusList : ArrayList<ReaderInfo> = OrigoApiClient.getInstance().readerConnection.listReaders() as ArrayList<ReaderInfo>
                    val scanResponses = mutableListOf<String>()
                    for (it in statusList) {
                        val response = ReaderHelper.extractScanResponseString(it)
                        // Only responses that h accepts go forward; a reader whose response is
                        // rejected is left out of this pass.
                        if (locationHandle.h(response)) {
                            scanResponses.add(response)
                        }
                    }
                    // The set drops duplicates, so a response both scanned and already in l
                    // reaches f once; scanned {A, B} with l {B, C} gives {A, B, C}.
                    val observers = scanResponses.toMutableSet()
                    observers.addAll(locationPermissionsConfigured)
                    // retainAll removes from k every entry outside the combined set before f runs
                    // on that set.
                    locationHandle.k.retainAll(observers)
                    observers.forEach { locationHandle.f(it) }
                } else {
                    // With no usable adapter only l's entries reach f, and e then runs with the
                    // handle and two fixed ints.
                    locationPermissionsConfigured.forEach { locationHandle.f(it) }
                    OrigoReaderLocationHandle.e(arrayOf<Any>(locationHandle), -2117555913, 2117555916)
                }
            }
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val intervalKey = arrayOfNulls<Any>(1)
            decodeString(
                zoomControlsTimeout.sign + 15,
                (79 - TextUtils.getOffsetBefore("", 0)).toByte(),
                "",
                intervalKey
            )
            // The wait is read from SecurePrefs on every pass, so a changed value applies from the
            // next cycle; with nothing stored it is 60000 ms.
            delay(SecurePrefs.getLong((intervalKey[0] as String).intern(), 60000L))
        }
    }

    companion object {
        @JvmField
        var nameTable: ByteArray? = byteArrayOf()

        @JvmField
        val alphabet: CharArray? = charArrayOf()

        @JvmField
        val alphabetKey: Char = '\ue218'

        // Decodes a digraph-encoded string through a keyed alphabet table and writes it to out[0].
        @JvmStatic
        fun decodeString(length: Int, shift: Byte, input: String, out: Array<Any?>) {
            val source = input.toCharArray()
            val state = DecodeState()
            var table = alphabet
            // When the alphabet is present, each of its chars is passed through a reflectively
            // found int-to-Char method and the results become the lookup table; a null alphabet
            // leaves table null.
            if (table != null) {
                val mapped = CharArray(table.size)
                for (index in table.indices) {
                    val mappedChar = try {
                        val methods = ReflectionCache.methods
                        var method = methods[1866229829]
                        // The method is resolved once from the class findClass returns and the
                        // name decodeName builds, then stored under its fixed id so later chars
                        // and later calls reuse it.
                        if (method == null) {
                            val owner = ReflectionCache.findClass(
                                Gravity.getAbsoluteGravity(0, 0).toChar(),
                                18 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                                523 - (Process.myTid() shr 22)
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeName(0, 0, 0, name)
                            method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            methods[1866229829] = method
                        }
                        (method as Method).invoke(null, table[index].code) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps exceptions from the target in
                        // InvocationTargetException, so rethrowing the cause surfaces the
                        // original; other throwables pass through unchanged.
                        throw e.cause ?: e
                    }
                    mapped[index] = mappedChar
                }
                table = mapped
            }
            val key = alphabetKey
            // The key char goes through the same cached method as the alphabet chars, id
            // 1866229829; its code becomes keyCode, the row width in every row times keyCode plus
            // column index below.
            val keyChar = try {
                val methods = ReflectionCache.methods
                var method = methods[1866229829]
                if (method == null) {
                    val owner = ReflectionCache.findClass(
                        Gravity.getAbsoluteGravity(0, 0).toChar(),
                        18 - (ViewConfiguration.getScrollBarSize() shr 8),
                        AndroidCharacter.getMirror('0').code + 475
                    ) as Class<*>
                    val name = arrayOfNulls<Any>(1)
                    decodeName(0, 0, 0, name)
                    method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                    methods[1866229829] = method
                }
                (method as Method).invoke(null, key.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val keyCode = keyChar.code
            val decoded = CharArray(length)
            val end: Int
            // An odd length leaves a last char with no partner, so it is only shifted back and the
            // pair loop stops before it; for length 7, pairs start at 0, 2 and 4 and index 6
            // stands alone.
            if (length % 2 != 0) {
                end = length - 1
                decoded[end] = (source[end].code - shift).toChar()
            } else {
                end = length
            }
            if (end > 1) {
                state.index = 0
                while (true) {
                    val position = state.index
                    if (position >= end) {
                        break
                    }
                    val first = source[position]
                    state.first = first
                    val second = source[position + 1]
                    state.second = second
                    // Two equal chars are not looked up in the table; both are just shifted back
                    // by shift.
                    if (first == second) {
                        decoded[position] = (first.code - shift).toChar()
                        decoded[position + 1] = (second.code - shift).toChar()
                    } else {
                        val methods = ReflectionCache.methods
                        // This reflective call under id -401191791 takes state and keyCode, and
                        // its Int result is compared with state.secondColumn to choose the case.
                        val locatedColumn = try {
                            var method = methods[-401191791]
                            if (method == null) {
                                val owner = ReflectionCache.findClass(
                                    (SystemClock.elapsedRealtime().sign + 53533).toChar(),
                                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 19,
                                    969 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                                ) as Class<*>
                                val name = arrayOfNulls<Any>(1)
                                decodeName(0, 2, 0, name)
                                val intType = Int::class.javaPrimitiveType
                                val parameterTypes = arrayOf<Class<*>?>(
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java
                                )
                                method = owner.getMethod(name[0] as String, *parameterTypes)
                                methods[-401191791] = method
                            }
                            (method as Method).invoke(
                                null,
                                state, state, keyCode,
                                state, state, keyCode,
                                state, state, keyCode,
                                state, state, keyCode,
                                state
                            ) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val secondColumn = state.secondColumn
                        // A match picks the same-column case: the first output char comes from the
                        // index a second reflective call returns, the second from secondRow times
                        // keyCode plus secondColumn.
                        if (locatedColumn == secondColumn) {
                            val shiftedIndex = try {
                                var method = methods[-1414699839]
                                if (method == null) {
                                    val owner = ReflectionCache.findClass(
                                        (TextUtils.lastIndexOf("", '0', 0) + 1).toChar(),
                                        ExpandableListView.getPackedPositionGroup(0L) + 18,
                                        Color.alpha(0) + 135
                                    ) as Class<*>
                                    val name = arrayOfNulls<Any>(1)
                                    decodeName(0, 5, 0, name)
                                    val intType = Int::class.javaPrimitiveType
                                    val parameterTypes = arrayOf<Class<*>?>(
                                        Any::class.java, Any::class.java, intType, intType,
                                        Any::class.java, Any::class.java, intType, intType,
                                        Any::class.java, intType, Any::class.java
                                    )
                                    method = owner.getMethod(name[0] as String, *parameterTypes)
                                    methods[-1414699839] = method
                                }
                                (method as Method).invoke(
                                    null,
                                    state, state, keyCode, keyCode,
                                    state, state, keyCode, keyCode,
                                    state, keyCode, state
                                ) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val nextIndex = state.secondRow * keyCode + state.secondColumn
                            val current = state.index
                            decoded[current] = table!![shiftedIndex]
                            decoded[current + 1] = table[nextIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // Same row: each column is replaced by IntMath.addSub of it with
                            // keyCode, 1 and keyCode, and both chars are read back from their own
                            // row at the new columns.
                            if (firstRow == secondRow) {
                                state.firstColumn = IntMath.addSub(state.firstColumn, keyCode, 1, keyCode)
                                val firstColumn = state.firstColumn
                                state.secondColumn = IntMath.addSub(secondColumn, keyCode, 1, keyCode)
                                val shiftedSecondColumn = state.secondColumn
                                val current = state.index
                                decoded[current] = table!![firstRow * keyCode + firstColumn]
                                decoded[current + 1] = table[secondRow * keyCode + shiftedSecondColumn]
                            } else {
                                // Different rows and columns swap columns: with keyCode 5, first
                                // at row 1 column 0 and second at row 3 column 4, the outputs come
                                // from indices 1*5+4 = 9 and 3*5+0 = 15.
                                val nextIndex = secondRow * keyCode + state.firstColumn
                                val current = state.index
                                decoded[current] = table!![firstRow * keyCode + secondColumn]
                                decoded[current + 1] = table[nextIndex]
                            }
                        }
                    }
                    state.index += 2
                }
            }
            // This XOR mask applies to every char, including the odd tail and equal pairs, only
            // after all table lookups and shifts are done.
            for (index in 0 until length) {
                decoded[index] = (decoded[index].code xor 0x359a).toChar()
            }
            out[0] = String(decoded)
        }

        // Builds a short name from the byte table, used for reflective method lookups.
        @JvmStatic
        fun decodeName(count: Short, seed: Short, start: Int, out: Array<Any?>) {
            // Every call in this class passes count 0, so size is 1, the loop writes just the
            // first byte, seed plus 105, and returns without reading the table.
            var index = 3 - start * 3
            var value = seed + 105
            val size = count * 3 + 1
            val bytes = ByteArray(size)
            val table = nameTable
            if (table == null) {
                value = -value + size
            }
            var position = 0
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == size) {
                    // The String(byte[], int) constructor with high byte 0 maps each byte to the
                    // char with the same low eight bits, so a byte of -1 becomes char 255.
                    out[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                index++
                value = -table!![index] + value
                position = next
            }
        }
    }
}
