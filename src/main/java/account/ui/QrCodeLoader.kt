/*
 * Builds the QR code shown on the account screen from the repository's vCard data and stores it in
 * the fragment's errorState. It logs first and returns early when there is no data. Otherwise it
 * encodes a 400 by 400 QR matrix on the IO dispatcher, with no margin, low error correction and
 * UTF-8, turns it into a bitmap and assigns it after returning to the caller's context.
 */
package account.ui

import app.splash.LoginTypeLog
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.journeyapps.barcodescanner.BarcodeEncoder
import androidx.compose.ui.graphics.asImageBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the user's QR code content and generates a QR code bitmap.
 */
class QrCodeLoader(private val model: AccountFragment) {

    /**
     * Must run in a coroutine; the state write happens after withContext, on the caller's
     * dispatcher.
     */
    suspend fun load() {
        val capturedThis = this.model

        capturedThis.eventChannel.debug(LoginTypeLog(capturedThis, 1))

        // Nothing to encode without QR content
        if (capturedThis.userProfileViewModel.repository.getVCardData() == null) {
            return
        }

        val writer = QRCodeWriter()

        // Switch to IO dispatcher
        val qrBitmap = withContext(Dispatchers.IO) {
            val hints = mapOf(
                EncodeHintType.MARGIN to 0,
                EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.L,
                EncodeHintType.CHARACTER_SET to "UTF-8"
            )

            // The vCard data is read again here rather than reused from the null check above.
            val matrix = writer.encode(
                capturedThis.userProfileViewModel.repository.getVCardData(),  // qrcodeContent
                BarcodeFormat.QR_CODE,  // format
                400,  // width
                400,  // height
                hints  // hints
            )
            BarcodeEncoder().createBitmap(matrix)
        }

        capturedThis.errorState.value = qrBitmap.asImageBitmap()
    }
}
