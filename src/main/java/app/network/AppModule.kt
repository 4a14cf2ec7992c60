package app.network

import mu.KLogger
import mu.KotlinLogging

/**
 * Provides the HTTP clients, certificate pins and the mobile access session; the DI graph logs through [logger].
 */
object AppModule {
    @JvmField
    val logger: KLogger = KotlinLogging.logger {}
}
