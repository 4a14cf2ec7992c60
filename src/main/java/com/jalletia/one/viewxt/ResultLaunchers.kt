/*
 * Registers result callbacks on fragments and other result callers for image crop, document and
 * image picks and barcode scans, and turns raw scan results into ScanResult2. A barcode launcher
 * must come from registerBarcodeScanner, because launching writes its options onto that contract
 * before calling launch. ResultLaunchers repeats the barcode helpers as static methods for Java
 * callers.
 */
package com.jalletia.one.viewxt

import mu.KotlinLogging

import android.net.Uri
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.ui.ImageContentContract
import app.ui.ImageCropContract
import com.journeyapps.barcodescanner.ScanOptions

/**
 * One logger, shared through ResultLaunchers.logger.
 */
val factory = KotlinLogging.logger {}

inline fun ActivityResultCaller.registerWithLambdaAlt(
    crossinline result: (Uri?) -> Unit
) = registerForActivityResult(ImageCropContract()) { result(it) }


inline fun ActivityResultCaller.registerWithWrapper(
    crossinline result: (Uri?) -> Unit
) = registerForActivityResult(ActivityResultContracts.OpenDocument()) { result(it) }

inline fun ActivityResultCaller.registerWithLambda(
    crossinline result: (Uri?) -> Unit
) = registerForActivityResult(ImageContentContract()) { result(it) }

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
 * Throws ClassCastException when the launcher was registered with any other contract.
 */
fun ActivityResultLauncher<ScanOptions>.launchBarcodeScanner(
    options: BarcodeScannerActivity.Options? = null
) {
    (contract as BarcodeScannerContract).options = options
    // An empty ScanOptions is enough: createIntent adds the scanner settings and the options.
    launch(ScanOptions())
}

/** The launcher helpers for callers that name them through the file, as ResultLaunchers.x(...). */
object ResultLaunchers {
    @JvmField
    val logger = factory

    /**
     * Must run before the fragment reaches STARTED, as registerForActivityResult requires.
     */
    @JvmStatic
    fun registerBarcodeScanner(fragment: Fragment, result: (ScanResult2?) -> Unit) =
        fragment.registerBarcodeScanner { result(it) }

    @JvmStatic
    @JvmOverloads
    fun launchBarcodeScanner(launcher: ActivityResultLauncher<ScanOptions>, options: BarcodeScannerActivity.Options? = null) =
        launcher.launchBarcodeScanner(options)

    /** The scanner launch with the check-in options: the same as [launchBarcodeScanner]. */
    @JvmStatic
    @JvmOverloads
    fun launchScanner(launcher: ActivityResultLauncher<ScanOptions>, options: BarcodeScannerActivity.Options? = null) =
        launcher.launchBarcodeScanner(options)
}
