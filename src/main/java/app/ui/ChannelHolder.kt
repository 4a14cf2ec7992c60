/*
 * Holds one shared logger, exposed to Java callers as a plain static field.
 */
package app.ui

import mu.KLogger
import mu.KotlinLogging

object ChannelHolder {
    @JvmField
    val logger: KLogger = KotlinLogging.logger {}
}
