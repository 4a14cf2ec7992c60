/*
 * Singleton that holds one KotlinLogging logger, created when the object is initialised.
 */
package app.functions

import mu.KLogger
import mu.KotlinLogging

object LazyResourceHolder {
    @JvmField
    val lazyValue: KLogger = KotlinLogging.logger {}

}
