/*
 * Builds the intent that opens BarcodeScannerActivity, adding beep, an empty prompt, a 60000 ms
 * timeout and the options field, which launchBarcodeScanner sets before each launch.
 */
package com.jalletia.one.viewxt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions

class BarcodeScannerContract : ScanContract() {
    var options: BarcodeScannerActivity.Options? = null

    override fun createIntent(context: Context, input: ScanOptions?): Intent {
        val options = input ?: ScanOptions()
        options.setCaptureActivity(BarcodeScannerActivity::class.java)

        // Put beep enabled.
        options.setBeepEnabled(true)

        options.setPrompt("")

        options.setTimeout(60000L)

        // put own options
        val optionsBundle = Bundle()
        // The local is never null here, so the let yields this.options, the field, which may
        // itself be null.
        optionsBundle.putParcelable("EXTRA_OPTIONS", options?.let { this.options })
        options.addExtra("EXTRA_BUNDLE", optionsBundle)
        options.addExtra("SCAN_TYPE", 2)

        return super.createIntent(context, options)
    }
}
