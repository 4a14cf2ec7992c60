package app.qr.module

/**
 * Debug message logged when the offline QR code database is provided.
 */
class QrDatabaseLogMessage : () -> Any? {
    override fun invoke(): Any? = "provideQrCodeDatabase"
}
