/*
 * Holds one logger, exposed to Java as a static field.
 */
package app.client

import app.ui.ConnectionActionSupplier
import mu.KotlinLogging

object ApiClientHolder {
    @JvmField
    val client = KotlinLogging.logger {}
}
