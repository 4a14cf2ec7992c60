/*
 * Only logs a timer-start debug event; emits nothing.
 */
package app.signup

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<*>.resetError(fragment: OtpFragment) {
    fragment.backEvents.debug(OtpTimerStartLog())
}
