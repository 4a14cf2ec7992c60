/*
 * Exposes one shared KLogger instance, created once when the object initializes.
 */
package app.functions

import mu.KLogger
import mu.KotlinLogging

object BusHolder {
    val bus: KLogger = KotlinLogging.logger {}
}
