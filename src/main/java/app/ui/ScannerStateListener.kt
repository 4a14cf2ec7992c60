package app.ui

import com.jalletia.one.viewxt.BarcodeScannerActivity
import com.journeyapps.barcodescanner.DecoratedBarcodeView

class ScannerStateListener(val activity: BarcodeScannerActivity) : DecoratedBarcodeView.TorchListener {

    /**
     * onTorchOff() logs and turns the torch state off; onTorchOn() does the same and turns it on.
     */
    override fun onTorchOff() {
        activity.resultQueue.debug(TorchLogSupplier(0))
        activity.updateTorchState(false)
    }

    override fun onTorchOn() {
        activity.resultQueue.debug(TorchOnLogSupplier(0))
        activity.updateTorchState(true)
    }
}
