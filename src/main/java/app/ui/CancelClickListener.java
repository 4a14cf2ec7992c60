/*
 * Click listener that closes the scanner screen: each click on the attached view calls finish on
 * the activity given at construction.
 */
package app.ui;

import android.view.View;

import com.jalletia.one.viewxt.BarcodeScannerActivity;

public final class CancelClickListener implements View.OnClickListener {
    public final BarcodeScannerActivity activity;
    public CancelClickListener(final BarcodeScannerActivity barcodeScannerActivity) {
        super();
        activity = barcodeScannerActivity;
    }
    
    @Override
    public final void onClick(final View v) {
        final int defaultFlag = BarcodeScannerActivity.DEFAULT_FLAG;
        activity.finish();
    }
}
