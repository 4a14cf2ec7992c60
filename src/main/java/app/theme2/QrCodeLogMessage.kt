package app.theme2

/** Log text of the scanned tenant QR code; kind 1 is logged before the code is verified. */
class QrCodeLogMessage(private val qrCode: String?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> "verifyTenant: qrCode = $qrCode"
        else -> Unit
    }
}
