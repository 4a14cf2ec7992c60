/*
 * Holds one KotlinLogging logger, created on first access of the object.
 */
package app.log

import mu.KotlinLogging

object KeystoreLogHolder {
    val log = KotlinLogging.logger {}
}
