/*
 * Forwards reader appeared, disappeared and updated events to the handle in locationHandle,
 * wrapping each Reader through ReaderConverter.wrap first. That field must be set before any
 * event, since every callback unwraps it with !!. Each callback also rewrites the companion
 * counters by adding a constant modulo 128, and the appeared path does the same to the handle
 * class's static t and u; the parity of some results chooses a branch. On appearance, a key taken
 * from the wrapped reader is checked against the handle before any of its state changes.
 */
package ble.opening

import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.mobilekeys.api.ble.Reader
import com.assaabloy.lorvotor.api.ble.ReaderVisibilityCallback
import com.assaabloy.lorvotor.api.ble.ReaderVisibilityListener
import com.selbevia.origo.ip.internal.OrigoReaderLocationHandle
import identifiers.ReaderKeys
import kotlin.math.sign
import app.stdlib.text.k
import readers.ReaderConverter

class ReaderVisibilityHandler : ReaderVisibilityListener{


    @JvmField
    var callback: ReaderVisibilityCallback? = null

    @JvmField
    var locationHandle: OrigoReaderLocationHandle? = null

    override fun onReaderAppeared(reader: Reader?) {
        val state = guardState
        // These steps compute (guardState + 31) % 128: with guardState 0, mixed is 31, doubled 62
        // and masked -31, giving guardCounter 31.
        val mixed = state or 0x1f
        val doubled = mixed shl 1
        val masked = -((state and 0x1f).inv() and mixed)
        guardCounter = (((doubled or masked) shl 1) - (masked xor doubled)) % 128
        val readerArgs = arrayOf<Any?>(reader)
        System.currentTimeMillis()
        val readerInfo = ReaderConverter.wrap(readerArgs)
        val handle = locationHandle!!
        OrigoReaderLocationHandle.u = (OrigoReaderLocationHandle.t + 15) % 128
        val logLength = KeyEvent.normalizeMetaState(0) + 16
        val logKey = (27 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toByte()
        val logMessage = arrayOfNulls<Any>(1)
        OrigoReaderLocationHandle.p(logKey, "", logLength, logMessage)
        handle.b.debug((logMessage[0] as String).intern())
        val readerKey = ReaderKeys.keyOf(readerInfo)
        run appeared@{
            // The block runs only when handle.h accepts the key; otherwise control falls through
            // to the tail update of t.
            if (handle.h(readerKey)) {
                // A key not yet in handle.k is passed to handle.i; the parity of t + 73 only
                // selects between two branches that both make that call.
                if (!handle.k.contains(readerKey)) {
                    val addCounter = OrigoReaderLocationHandle.t + 73
                    OrigoReaderLocationHandle.u = addCounter % 128
                    if (addCounter % 2 == 0) {
                        handle.i(readerKey)
                        // throws ArithmeticException on this path
                        @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
                        val trap = 98 / 0
                    } else {
                        handle.i(readerKey)
                    }
                } else {
                    // A key already in handle.k is removed from handle.l instead, and the static e
                    // is called with the handle only once that removal leaves l empty.
                    val pending = handle.l
                    pending.remove(readerKey)
                    if (pending.isEmpty()) {
                        val pendingArgs = arrayOf<Any?>(handle)
                        System.identityHashCode(handle)
                        OrigoReaderLocationHandle.e(pendingArgs, 194250419, -194250419)
                    }
                }
                val started = handle.g
                val settings = handle.a
                // While handle.g is false, the status from handle.a is tested with k against the
                // string q leaves in decoded[0]; the t + 119 parity only changes how q's length is
                // derived.
                if (!started) {
                    val startCounter = OrigoReaderLocationHandle.t + 119
                    OrigoReaderLocationHandle.u = startCounter % 128
                    val matches: Boolean
                    if (startCounter % 2 == 0) {
                        val mode = settings.status()
                        val decodeKey = TextUtils.indexOf("", "").toChar()
                        val packed = ExpandableListView.getPackedPositionForGroup(1)
                        val decodeLength = packed.sign * 566200966
                        val decoded = arrayOfNulls<Any>(1)
                        OrigoReaderLocationHandle.q(decodeKey, "", "", decodeLength, decoded)
                        matches = mode.k((decoded[0] as String).intern())
                    } else {
                        val mode = settings.status()
                        val decodeKey = TextUtils.indexOf("", "").toChar()
                        val packed = ExpandableListView.getPackedPositionForGroup(0)
                        val decodeLength = packed.sign + 566200966
                        val decoded = arrayOfNulls<Any>(1)
                        OrigoReaderLocationHandle.q(decodeKey, "", "", decodeLength, decoded)
                        matches = mode.k((decoded[0] as String).intern())
                    }
                    // On a match, g is set before e runs, and return@appeared leaves the block at
                    // once, skipping the check below and the t update but still reaching the
                    // guardCounter update.
                    if (matches) {
                        handle.g = true
                        val startArgs = arrayOf<Any?>(handle)
                        System.identityHashCode(handle)
                        OrigoReaderLocationHandle.e(startArgs, 651270683, -651270681)
                        return@appeared
                    }
                }
                // Runs only when g was already true on entry, since a fresh match above returns
                // first; handle.m is called when the status matches a second string from p.
                if (handle.g) {
                    val mode = settings.status()
                    val decodeLength = Drawable.resolveOpacity(0, 0) + 20
                    val uptime = SystemClock.uptimeMillis()
                    val decodeKey = (uptime.sign + 15).toByte()
                    val decoded = arrayOfNulls<Any>(1)
                    OrigoReaderLocationHandle.p(decodeKey, "", decodeLength, decoded)
                    if (mode.k((decoded[0] as String).intern())) {
                        handle.m()
                    }
                }
            }
            // t becomes (u + 27) % 128, e.g. u 15 gives t 42.
            val tailCounter = OrigoReaderLocationHandle.u + 27
            OrigoReaderLocationHandle.t = tailCounter % 128
            if (tailCounter % 2 != 0) {
                throw NullPointerException()
            }
        }
        // flipped plus carried equals last + 0x77, so guardCounter becomes (guardState + 119) %
        // 128; guardState 0 gives 119.
        val last = guardState
        val flipped = last xor 0x77
        val carried = (last and 0x77) shl 1
        guardCounter = ((flipped and carried) + (carried or flipped)) % 128
    }

    override fun onReaderDisappeared(reader: Reader?) {
        val counter = guardCounter
        // These steps add 0x51 to guardCounter, so guardCounter 1 gives next 82 and guardState 82,
        // an even value that takes the first branch.
        val flipped = (counter and 0x51.inv()) or (counter.inv() and 0x51)
        val carried = -(-((counter and 0x51) shl 1))
        val next = ((flipped or carried) shl 1) - (carried xor flipped)
        guardState = next % 128
        if (next % 2 == 0) {
            val readerArgs = arrayOf<Any?>(reader)
            System.currentTimeMillis()
            locationHandle!!.o(ReaderConverter.wrap(readerArgs))
        } else {
            val readerArgs = arrayOf<Any?>(reader)
            System.currentTimeMillis()
            locationHandle!!.o(ReaderConverter.wrap(readerArgs))
            throw NullPointerException()
        }
    }

    override fun onReaderUpdated(reader: Reader?) {
        val counter = guardCounter
        // Sets guardState to (guardCounter + 109) % 128, since twice (c or 0x6d) minus (c xor
        // 0x6d) equals c + 0x6d; guardCounter 1 gives 110, then guardCounter becomes 9.
        guardState = ((((counter xor 0x6d) or (counter and 0x6d)) shl 1) -
                ((counter.inv() and 0x6d) or (counter and 0x6d.inv()))) % 128
        val handle = locationHandle
        val readerArgs = arrayOf<Any?>(reader)
        System.currentTimeMillis()
        val updateArgs = arrayOf<Any?>(handle, ReaderConverter.wrap(readerArgs))
        handle!!
        System.identityHashCode(handle)
        OrigoReaderLocationHandle.e(updateArgs, -548383703, 548383709)
        val next = guardState + 27
        guardCounter = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
    }


    companion object{
        // Counters mixed on every reader callback.
        @JvmField
        var guardState = 0

        /**
         * Starts at 1 while guardState starts at 0; as long as only these callbacks write them,
         * both stay within 0 to 127.
         */
        @JvmField
        var guardCounter = 1
    }
}
