package app.util

import mu.KotlinLogging
import app.log.SecureJson
import app.log.getStringValue
import com.jalletia.one.qr.model.QrCode

private val broadcaster = KotlinLogging.logger {}

internal fun QrCode.decodeContent(): QrCode {
    // decryptToJson accepts null when there is no QR payload
    val content = SecureJson.decryptToJson(qrCode?.let(SecureJson::parseEncrypted))
        ?.let { getStringValue(it) }

    // Builds a new QrCode with only the content replaced; the receiver is left unchanged.
    return QrCode(
        id,
        content,
        validFrom,
        validTo,
        userId,
        officeCentreId
    )
}

object QrCodeUtils {
    /** The QR code with its stored (encrypted) content replaced by the decrypted text. */
    @JvmStatic
    fun transform(qrCode: QrCode): QrCode = qrCode.decodeContent()
}
