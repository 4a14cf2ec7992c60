/*
 * Waits half a second, then asks the booking details fragment to reload its devices.
 */
package app.booking

import kotlinx.coroutines.delay

class DelayedRefresh(
    private val owner: BookingDetailsFragment,
) {
    suspend fun refresh() {
        delay(500)
        owner.loadDevices()
    }
}
