package activation

import mu.KLogger
import mu.KotlinLogging

/**
 * Logger of the mobile access connection events; [com.jalletia.mobileaccess.MobileAccessConnectionListener]
 * writes its default handlers to [channel].
 */
object ConnectionLogger {
    @JvmField
    val channel: KLogger = KotlinLogging.logger {}
}
