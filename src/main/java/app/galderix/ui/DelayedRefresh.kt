/*
 * Waits 500 ms in the calling coroutine, then asks the booking list fragment to reload its
 * bookings.
 */
package app.galderix.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedRefresh(val fragment: GalderixBookingListFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500)
        fragment.reloadBookings()
    }
}
