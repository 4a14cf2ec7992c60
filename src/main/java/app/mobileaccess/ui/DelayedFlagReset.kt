package app.mobileaccess.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Clears the fragment's loading flag after a short delay.
 */
internal class DelayedFlagReset(
    val owner: FloorListFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag stays set for 500 ms, during which onFloorSelected refuses new selections.
        delay(500L)
        owner.loading = false
    }
}
