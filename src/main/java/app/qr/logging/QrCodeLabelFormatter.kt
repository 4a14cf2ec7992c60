package app.qr.logging

import com.jalletia.one.qr.model.QrCode
import app.stdlib.text.S

/** Shortened form of a QR code for log output. */
internal class QrCodeLabelFormatter : (QrCode) -> Any? {
    override fun invoke(code: QrCode): Any? {
        val qrCode = code.qrCode
        // A code with no value is logged as "?".
        return if (qrCode != null) {
            // Keeps the first 8 characters, then "..", then the result of S() on the full value.
            qrCode.take(8).plus("..").plus(qrCode.S())
        } else {
            "?"
        }
    }
}
