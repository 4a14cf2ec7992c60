package app.locker.source

import mu.KLogger
import mu.KotlinLogging

/**
 * Provides the locker request and feedback databases and their pagers; the DI graph logs through [logger].
 */
object SmartLockerModule {
    @JvmField
    val logger: KLogger = KotlinLogging.logger {}
}
