package base

import app.mobileaccess.ui.MobileAccessFragment
import app.mobileaccess.ui.QrScanHandler
import com.jalletia.one.viewxt.ScanResult2

/** Result of the access screen's QR scanner (kind 1): a scanned code goes on to [QrScanHandler]; a cancelled scan does nothing. */
class QrScanResultHandler(private val fragment: MobileAccessFragment, private val kind: Int) : (ScanResult2?) -> Unit {
    override fun invoke(result: ScanResult2?) {
        val contents = (result as? ScanResult2.QrCode)?.contents ?: return
        QrScanHandler(fragment, 0).invoke(contents)
    }
}
