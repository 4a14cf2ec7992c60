package app.community.module

import mu.KLogger
import mu.KotlinLogging

/**
 * Provides the cart and chat databases; the DI graph logs through [logger].
 */
object CommunityModule {
    @JvmField
    val logger: KLogger = KotlinLogging.logger {}
}
