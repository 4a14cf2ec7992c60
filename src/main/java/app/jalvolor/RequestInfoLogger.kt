package app.jalvolor

import mu.KLogger
import mu.KotlinLogging

/** Log channel for turning fetched locker requests into cache rows. */
object RequestInfoLogger {
    val events: KLogger = KotlinLogging.logger {}
}
