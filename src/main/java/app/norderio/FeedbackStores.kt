package app.norderio

import mu.KLogger
import mu.KotlinLogging

/** Logger shared by the locker-feedback store code. */
object FeedbackStores {
    val store: KLogger = KotlinLogging.logger {}
}
