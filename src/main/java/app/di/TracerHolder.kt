/*
 * Shares one logger, exposed to Java as a static field.
 */
package app.di

import mu.KLogger
import mu.KotlinLogging

object TracerHolder {
    @JvmField
    val tracer: KLogger = KotlinLogging.logger {}
}
