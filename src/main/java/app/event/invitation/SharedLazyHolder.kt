/*
 * Declares a single top-level logger available across the package.
 */
package app.event.invitation

import mu.KLogger
import mu.KotlinLogging

val lazyValue: KLogger = KotlinLogging.logger {}
