/*
 * Closes the dialog, then either shows an office selection screen for the given offices or, when
 * there are none, launches the barcode scanner. The scanner header text and colors come from
 * resources.
 */
package app.lambdas

import android.content.Context
import androidx.core.os.bundleOf
import app.dialog.AlertDialogFragment
import androidx.activity.result.ActivityResultLauncher
import com.journeyapps.barcodescanner.ScanOptions
import app.signup.OfficeSelectionFragment
import com.jalletia.one.view.activity.MainActivity
import com.jalletia.one.viewxt.BarcodeScannerActivity
import com.jalletia.one.viewxt.ResultLaunchers

object QrScanHandler {
    fun handleQrScan(
        context: Context,
        fragmentHost: MainActivity,
        dialog: AlertDialogFragment,
        offices: ArrayList<*>?,
        callback: OfficeSelectionFragment.OfficeSelectionCallback,
        scannerLauncher: ActivityResultLauncher<ScanOptions>
    ) {
        dialog.dismiss()
        // isNullOrEmpty is true for both null and an empty list, and either case leads to
        // scanning.
        if (!offices.isNullOrEmpty()) {
            fragmentHost.addFragment(
                OfficeSelectionFragment().apply {
                    // The offices go in as a fragment argument, and callback is set as the
                    // fragment's listener.
                    arguments = bundleOf("ARG_OFFICES" to offices)
                    listener = callback
                },
                true,
                false
            )
        } else {
            val options = BarcodeScannerActivity.Options(
                headerText = context.getString(com.jalletia.one.viewxt.R.string.qr_code_tenant_registration),
                headerTextColor = context.getColor(com.jalletia.one.viewxt.R.color.h1_external_window_color_on_title),
                closeButtonColor = context.getColor(com.jalletia.one.viewxt.R.color.h1_external_window_title),
                headerBackgroundColor = context.getColor(com.jalletia.one.viewxt.R.color.h1_primary)
            )
            // The scan result comes back through the callback registered with scannerLauncher, not
            // through this method.
            ResultLaunchers.launchBarcodeScanner(scannerLauncher, options)
        }
    }
}
