package holder2

import mu.KLogger
import mu.KotlinLogging

/** Log channel of the locker-request feedback database provider. */
object DbProvider {
    @JvmField
    val lockerRequestFeedbackDb: KLogger = KotlinLogging.logger {}
}
