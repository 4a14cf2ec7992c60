/*
 * Holds one KotlinLogging logger, exposed to Java as a static field.
 */
package app.listener

import mu.KLogger
import mu.KotlinLogging

object ProviderHolder {
    @JvmField
    val provider: KLogger = KotlinLogging.logger {}
}
