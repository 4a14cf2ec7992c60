/*
 * Each collect call logs RefreshSignal(3) through the fragment's eventBus at debug level.
 */
package app.booking

import galderix.booking.paging.RefreshSignal

class RefreshSignalCollector(
    private val fragment: BookingDetailsFragment
) {
    suspend fun collect() {
        fragment.eventBus.debug(RefreshSignal(3))
    }
}
