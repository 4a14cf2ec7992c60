/*
 * Waits 500 ms, then clears the floor list fragment's loading flag.
 */
package app.mobileaccess.ui

import kotlinx.coroutines.delay

internal class DelayedFlagReset2 (private val owner: FloorListFragment) {
    suspend fun reset(){
        delay(500)
        owner.loading = false
    }
}
