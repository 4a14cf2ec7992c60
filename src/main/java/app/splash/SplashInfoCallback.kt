package app.splash

import com.jalletia.one.view.activity.SplashActivity
import com.jalletia.one.viewxt.ScanResult2
import com.jalletia.one.viewxt.onQrCode
import app.logging2.Logger2
import app.mobileaccess.ui.MobileAccessFragment

/**
 * Dispatches by [kind]: kind 0 writes a splash log entry, any other kind logs a scan
 * result of a [MobileAccessFragment] and hands it on when present.
 */
class SplashInfoCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Function1<Any?, Unit> {
    /**
     * Kind 0 expects a Logger2 argument; any other kind expects a ScanResult2 or null.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (p1 as Logger2).logWithItems(emptyArray(), SplashInfoLogMessage(target as SplashActivity, 0))
            else -> {
                val result = p1 as ScanResult2?
                val fragment = target as MobileAccessFragment
                // A null scan result is logged as well, before the null check.
                fragment.eventChannel.debug { "onScanResult: result = $result" }
                if (result != null) {
                    // Only a non-null result is passed on to the QR code handling.
                    result.onQrCode { code -> fragment.eventChannel.debug { "onScanResult: code = $code" } }
                }
            }
        }
    }
}
