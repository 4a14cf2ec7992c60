/*
 * Renders a booking's QR code into BookingDetailsFragment's views. load is a suspend function: it
 * switches the group visibility, stores the raw code text on the fragment and encodes it on the
 * fragment's default dispatcher. Only when encoding yields a bitmap does it set the image and the
 * validity label.
 */
package app.booking

import android.view.View
import com.journeyapps.barcodescanner.BarcodeEncoder
import app.di3.StringIds
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.jalletia.one.facility.model.QrCode
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class QrCodeLoader(
    private val owner: BookingDetailsFragment,
    private val code: QrCode
) {
    suspend fun load() {
        val b = owner.binding!!
        b.fourthGroup.visibility = View.VISIBLE
        b.fifthGroup.visibility = View.GONE

        val encoder = BarcodeEncoder()
        val qrCode = code.qrCode
        // Kept on the screen: sharing the invitation sends this code.
        owner.qrCode = qrCode
        // When qrCode is null, no encoding happens and bitmap stays null, so the image and the
        // validity label are left unchanged.
        val bitmap = qrCode?.let { text ->
            withContext(owner.dispatchers.defaultDispatcher()) {
                try {
                    // Produces a square bitmap of owner.qrSize on each side, with zero margin and
                    // error-correction level L.
                    encoder.encodeBitmap(
                        text,
                        BarcodeFormat.QR_CODE,
                        owner.qrSize,
                        owner.qrSize,
                        mapOf(
                            EncodeHintType.MARGIN to 0,
                            EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.L
                        )
                    )
                } catch (t: Exception) {
                    // Any exception from encoding is logged and turned into null, so load
                    // continues without throwing.
                    owner.eventBus.error(t) { "QR code generation failed" }
                    null
                }
            }
        }
        owner.eventBus.debug { "generateQrCode: bitmap = $bitmap" }

        if (bitmap != null) {
            // The view may have been recreated while the code was being generated
            val binding = owner.binding!!
            binding.secondImage.setImageBitmap(bitmap)
            // The format is day, abbreviated US-English month, year, then 12-hour time with AM/PM.
            // validTo is read as epoch milliseconds, and null becomes 0L.
            val validToDate = SimpleDateFormat(
                "dd MMM yyyy, hh:mm a",
                Locale.US
            ).format(Date(code.validTo ?: 0L))
            binding.labelSeven.text = owner.getString(StringIds.text_valid_until_dat, validToDate)
        }
    }
}
