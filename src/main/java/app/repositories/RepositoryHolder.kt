/*
 * Holds one KotlinLogging logger, exposed to Java as a static field.
 */
package app.repositories

import mu.KLogger
import mu.KotlinLogging

object RepositoryHolder {
    @JvmField
    val repository: KLogger = KotlinLogging.logger {}
}
