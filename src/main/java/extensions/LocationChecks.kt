package extensions

import mu.KLogger
import mu.KotlinLogging

/** The logger of the location checks that the main screen runs at start. */
object LocationChecks {
    @JvmField
    val logger: KLogger = KotlinLogging.logger {}
}
