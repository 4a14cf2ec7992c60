/*
 * Exposes one shared logger through a singleton object.
 */
package app.event

import mu.KotlinLogging
object StateHolder {
        val state = KotlinLogging.logger {}
    }
