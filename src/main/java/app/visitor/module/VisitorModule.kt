package app.visitor.module

import mu.KLogger
import mu.KotlinLogging

/**
 * Provides the visitor repository; the DI graph logs through [logger].
 */
object VisitorModule {
    @JvmField
    val logger: KLogger = KotlinLogging.logger {}
}
