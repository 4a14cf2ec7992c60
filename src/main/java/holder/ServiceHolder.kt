/*
 * Exposes one top-level KLogger, named by KotlinLogging from this file's context.
 */
package holder

import mu.KLogger
import mu.KotlinLogging

val instance: KLogger = KotlinLogging.logger {}
