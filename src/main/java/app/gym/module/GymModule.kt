package app.gym.module

import mu.KLogger
import mu.KotlinLogging

/**
 * Provides the gym QR code database ("GYM_QR_CODES"); the DI graph logs through [logger].
 */
object GymModule {
    @JvmField
    val logger: KLogger = KotlinLogging.logger {}
}
