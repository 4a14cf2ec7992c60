package app.booking

import kotlinx.coroutines.delay

/**
 * Waits 500 ms, then reloads the bookings list.
 */
private suspend fun BookingListFragment2.DelayedRefreshAction() {
  // Pauses half a second before reloading.
  delay(500)
  loadBookings()
}
