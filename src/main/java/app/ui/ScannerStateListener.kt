package app.ui

import com.jalletia.one.viewxt.BarcodeScannerActivity
import com.journeyapps.barcodescanner.DecoratedBarcodeView

class ScannerStateListener(val activity: BarcodeScannerActivity) : DecoratedBarcodeView.a_2 {

    /**
     * a() logs and turns the torch state off; b() does the same and turns it on.
     */
    override fun a() {
        activity.resultQueue.debug(TorchLogSupplier(0))
        activity.updateTorchState(false)
    }

    override fun b() {
        activity.resultQueue.debug(TorchOnLogSupplier(0))
        activity.updateTorchState(true)
    }
}
