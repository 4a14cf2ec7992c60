/*
 * Single shared KotlinLogging logger, created once when the object is first used.
 */
package app.booking.logging

import mu.KotlinLogging

object StoreHolder {
    val store = KotlinLogging.logger {}
}
