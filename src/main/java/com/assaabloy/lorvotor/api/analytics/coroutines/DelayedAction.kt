package com.assaabloy.lorvotor.api.analytics.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedAction(private val delayMillis: Int, private val action: suspend () -> Unit) {

    // Waits for the configured delay, then runs the action.
    suspend fun runSuspend(scope: CoroutineScope) {
        delay(delayMillis.toLong())
        action()
    }
}
