/*
 * Holds a constant field and creates a logger on first access.
 */
package app.init

import mu.KotlinLogging

object Bootstrap {

    @JvmField
    val stable = 0

    init {
        KotlinLogging.logger {}
    }
}
