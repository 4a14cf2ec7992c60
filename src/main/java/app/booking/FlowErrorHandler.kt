/*
 * Handles a flow failure by ignoring the collector and the throwable and logging a fixed error
 * entry through the booking details fragment's eventBus.
 */
package app.booking

import app.splash.CheckInLogSupplier
import kotlinx.coroutines.flow.FlowCollector

class FlowErrorHandler(
    private val state: BookingDetailsFragment
) {

    suspend operator fun invoke(
        flowCollector: FlowCollector<*>,
        throwable: Throwable
    ) {
        val eventBus = state.eventBus
        eventBus.error(CheckInLogSupplier(2))
    }

}
