/*
 * Routes a callback value to either the booking list or the event list. It casts both the target
 * and the value to the types its mode expects, so callers must pair mode, target and value
 * correctly.
 */
package app.booking

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.event.cancellation.ConnectivityLog
import app.event.cancellation.EventListFragment
import app.event.cancellation.InitCacheAndFacilities
import app.ui.callbacks.AnalyticsBaseFragment
import com.jalletia.one.viewxt.ScanResult2
import com.jalletia.one.viewxt.onQrCode
import kotlinx.coroutines.launch

// mode 0: scan results on the booking list; any other mode: boolean updates on the event list
class StateCallback(
    private val target: AnalyticsBaseFragment,
    private val mode: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val scanResult = value as ScanResult2?
                val t = target as BookingListFragment
                // The result reaches the message bus even when null, and only a non-null result is
                // handed on to QR-code handling.
                t.messageBus.debug(UrlLogAction(scanResult, 1))
                scanResult?.onQrCode(QrCodeScanCallback(t))
            }
            else -> {
                val flag = value as Boolean
                val t = target as EventListFragment
                // Updates that arrive while the event list is not resumed are dropped, so the flag
                // is neither logged nor acted on.
                if (t.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    t.eventChannel.debug(ConnectivityLog(flag))
                    t.lifecycleScope.launch { InitCacheAndFacilities(flag, t).run() }
                }
            }
        }
    }
}
