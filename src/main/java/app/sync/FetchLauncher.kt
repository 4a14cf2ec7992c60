/*
 * Starts a ConfigFetchTask for the stored url, payload, timestamp and manager on the IO dispatcher
 * when invoked as a function. invoke passes itself to dispatch with a fixed argument pair and its
 * identity hash. One branch calls dispatch again with a second pair, and the other starts the
 * coroutine. Each branch also advances the shared guard and guardNext counters modulo 128.
 */
package app.sync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class FetchLauncher(
    val url: String,
    val payload: JSONObject,
    val timestamp: Long,
    val manager: SyncManager
) : () -> Any? {

    override fun invoke(): Any? = dispatch(arrayOf<Any?>(this), 734900779, -734900779, System.identityHashCode(this))

    companion object {
        @JvmField
        var guard = 0

        @JvmField
        var guardNext = 1

        // The entry pair forwards once; the forwarded pair launches the fetch.
        @JvmStatic
        fun dispatch(args: Array<Any?>, nonce: Int, id: Int, salt: Int): Any? {
            var unit: Unit? = null
            val notNonce = nonce.inv()
            if (((nonce or id).inv() or (salt or notNonce).inv()) * 433 +
                (((id.inv() or salt).inv() or notNonce) * -433 + ((salt.inv() or notNonce or id).inv() * 433 + (id * 434 + nonce * -432))) != 1
            ) {
                val launcher = args[0] as FetchLauncher
                val current = guard
                val low = current and 0x6b
                val high = (current xor 0x6b) or low
                // This is guard + 0x6b written bitwise. With guard 0 it gives 107, which is odd,
                // so the forwarding call below runs without the throw in the even case.
                val next = ((low or high) shl 1) - (high xor low)
                guardNext = next % 128
                if (next % 2 == 0) {
                    dispatch(arrayOf<Any?>(launcher), 1574219530, -1574219529, System.identityHashCode(launcher))
                    throw NullPointerException()
                }
                dispatch(arrayOf<Any?>(launcher), 1574219530, -1574219529, System.identityHashCode(launcher))
                unit = Unit
            } else {
                val launcher = args[0] as FetchLauncher
                // A new scope is created on every call and its Job is not kept, so nothing here
                // can cancel the fetch, and dispatch returns before the fetch runs.
                CoroutineScope(Dispatchers.IO).launch {
                    ConfigFetchTask(launcher.url, launcher.payload, launcher.timestamp, launcher.manager).startFetch()
                }
                val current = guardNext
                val low = current and 0x17
                val high = current or 0x17
                // This is also an addition, guardNext + 0x17: guardNext 1 yields 24, which is
                // stored in guard.
                val next = ((low or high) shl 1) - (high xor low)
                guard = next % 128
                if (next % 2 != 0) {
                    throw NullPointerException()
                }
            }
            return unit
        }
    }

}
