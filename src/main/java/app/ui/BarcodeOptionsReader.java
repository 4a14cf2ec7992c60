/*
 * Reads the Options parcelable stored under the EXTRA_OPTIONS key of a bundle.
 */
package app.ui;

import android.os.Bundle;

import com.jalletia.one.viewxt.BarcodeScannerActivity;

public final class BarcodeOptionsReader {
    public static Object getBarcodeOptions(Bundle bundle) {
        // The class-typed getParcelable overload needs API level 33; a missing key yields null.
        return bundle.getParcelable("EXTRA_OPTIONS", BarcodeScannerActivity.Options.class);
    }
}
