package app.auth.module

import mu.KLogger
import mu.KotlinLogging

/**
 * Provides the auth session repository; the DI graph logs through [logger].
 */
object AuthModule {
    @JvmField
    val logger: KLogger = KotlinLogging.logger {}
}
