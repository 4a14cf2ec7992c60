package com.assaabloy.mobilekeys.api.analytics.coroutines

import kotlinx.coroutines.CoroutineScope

/** A scheduled suspending task: runs its function in the coroutine it is launched in. */
internal class ScheduleSuspending(private val action: suspend () -> Unit) {
    suspend fun runSuspend(scope: CoroutineScope) {
        action()
    }
}
