/*
 * Holds one shared KotlinLogging logger for code that needs a logger.
 */
package app.config

import mu.KLogger
import mu.KotlinLogging

object ConfigHolder {
    val sharedInstance: KLogger = KotlinLogging.logger {}
}
