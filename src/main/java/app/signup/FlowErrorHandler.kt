/*
 * Ignores the thrown cause and only logs a ReplenishSkipLog debug event; nothing is emitted.
 */
package app.signup

import app.mobileaccess.ui.ReplenishSkipLog
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<*>.handleFlowError(fragment: OtpFragment, cause: Throwable) {
    fragment.backEvents.debug(ReplenishSkipLog(1))
}
