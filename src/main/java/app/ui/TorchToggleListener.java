package app.ui;

import android.view.View;

import databinding.ScannerBinding;

import com.jalletia.one.viewxt.BarcodeScannerActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * Click listener that flips the scanner torch and notifies any torch listener.
 */
public final class TorchToggleListener implements View.OnClickListener {
    public final BarcodeScannerActivity activity;

    public final ScannerBinding scanner;

    public TorchToggleListener(
            final BarcodeScannerActivity barcodeScannerActivity,
            final ScannerBinding scannerBinding
    ) {
        super();
        activity = barcodeScannerActivity;
        scanner = scannerBinding;
    }

    @Override
    public final void onClick(final View view) {
        final BarcodeScannerActivity scannerActivity = activity;
        // The torch state is logged before the toggle.
        scannerActivity.getResultQueue().debug(new QrSyncCompleteAction(scannerActivity, 0));
        // The activity flag decides the direction; this method does not update it, so the listener
        // must keep it in sync.
        boolean torchOn = scannerActivity.getTorchOn();
        final DecoratedBarcodeView decoratedView = scanner.decoratedBarcodeView;
        // The view's own torch calls switch the camera light and tell its torch listener, if one
        // is set.
        if (torchOn) {
            decoratedView.setTorchOff();
        } else {
            decoratedView.setTorchOn();
        }
    }
}
