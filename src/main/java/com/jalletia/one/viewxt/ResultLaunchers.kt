package com.jalletia.one.viewxt

import mu.KotlinLogging

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.ui.ImageContentContract
import app.ui.ImageCropContract
import base.BaseActivity
import com.journeyapps.barcodescanner.ScanOptions

val factory = KotlinLogging.logger {}

inline fun BaseActivity.registerWithLambdaAlt(
    crossinline result: (Uri?) -> Unit
) = registerForActivityResult(ImageCropContract()) { result(it) }


inline fun BaseActivity.registerWithWrapper(
    crossinline result: (Uri?) -> Unit
) = registerForActivityResult(n.c_2()) { result(it) }

inline fun BaseActivity.registerWithLambda(
    crossinline result: (Uri?) -> Unit
) = registerForActivityResult(ImageContentContract()) { result(it) }

/**
 * Maps a scan without contents to Cancelled; otherwise returns QrCode with the scanned text.
 */
inline fun Fragment.registerBarcodeScanner(
    crossinline result: (ScanResult2?) -> Unit
) = registerForActivityResult(BarcodeScannerContract()) { scanResult ->
    // A scan without contents means the user left the scanner
    result(
        if (scanResult.contents == null) ScanResult2.Cancelled
        else ScanResult2.QrCode(scanResult.contents)
    )
}

/**
 * Options are held on the contract instance rather than the intent input, so they must be set
 * before launch; the cast fails for any other contract.
 */
fun ActivityResultLauncher<ScanOptions>.launchBarcodeScanner(
    options: BarcodeScannerActivity.Options? = null
) {
    (contract as BarcodeScannerContract).options = options
    launch(ScanOptions())
}
