package app.qr.module

import mu.KLogger
import mu.KotlinLogging

/**
 * Provides the offline QR code database; the DI graph logs through [logger].
 */
object QrModule {
    @JvmField
    val logger: KLogger = KotlinLogging.logger {}
}
