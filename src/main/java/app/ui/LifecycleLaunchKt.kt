/*
 * Launches a coroutine in the owner's lifecycle scope that runs the block once the owner is
 * resumed, and drops the block if the owner is destroyed first.
 */
package app.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import mu.KotlinLogging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

val logger = KotlinLogging.logger { "launchInLifecycle" }

fun LifecycleOwner.launchInLifecycle(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
    ) {
    lifecycleScope.launch(context, start) {
        // If the owner is already resumed, the loop is skipped. Otherwise the state is read again
        // every 10 ms rather than observed.
        var state = lifecycle.currentState
        // Poll until the owner is either resumed or destroyed
        while (state !in arrayOf(Lifecycle.State.DESTROYED, Lifecycle.State.RESUMED)) {
            delay(10)
            state = lifecycle.currentState
        }
        logger.debug { "lifecycle state = $state" }
        when (state) {
            Lifecycle.State.RESUMED -> {
                logger.debug { "resuming" }
                // The block runs once. A later pause does not stop it; only cancellation of the
                // lifecycle scope does.
                block()
            }
            else -> Unit
        }
    }
}
