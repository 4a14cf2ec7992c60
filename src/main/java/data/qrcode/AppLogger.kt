package data.qrcode

import mu.KLogger
import mu.KotlinLogging

/**
 * Debug log of the QR code store; AppExecutors hands out one shared instance.
 */
class AppLogger {
    private val logger: KLogger = KotlinLogging.logger {}

    fun debug(message: () -> Any?) = logger.debug(message)
}
