/*
 * Waits one second, then moves the booking list pager to its second page, index 1.
 */
package app.booking

import kotlinx.coroutines.delay

class DelayedTabSwitch(
    private val fragment: BookingListFragment,
) {
    suspend fun switchTab() {
        delay(1000)
        fragment.binding!!.viewPagerBookings.setCurrentItem(1)
    }
}
