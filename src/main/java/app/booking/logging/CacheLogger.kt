package app.booking.logging

import mu.KLogger
import mu.KotlinLogging

/** Logger of the view models' JSON caches (reads and writes of cached responses). */
val cacheLogger: KLogger = KotlinLogging.logger {}
