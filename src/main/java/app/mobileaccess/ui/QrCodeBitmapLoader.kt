/*
 * Encodes a string as a square QR bitmap, edge length size, with no margin and the lowest
 * error-correction level. If encoding fails for any reason, the exception is logged on the
 * fragment's event channel and null is returned, so callers must handle a missing bitmap.
 */
package app.mobileaccess.ui

import android.graphics.Bitmap
import app.auth.jobs.ResetLogMessage
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.journeyapps.barcodescanner.BarcodeEncoder

fun QrCodeBitmapLoader(encoder: BarcodeEncoder, content: String, size: Int, fragment: MobileAccessFragment): Bitmap? {
    return try {
        encoder.encodeBitmap(
            content,
            BarcodeFormat.QR_CODE,
            size,
            size,
            mapOf(EncodeHintType.MARGIN to 0, EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.L)
        )
    } catch (e: Exception) {
        fragment.eventChannel.error(e, ResetLogMessage(1))
        null
    }
}
