package com.assaabloy.mobilekeys.api.analytics.coroutines

import kotlinx.coroutines.CoroutineScope

/** A posted task: runs its function once, in the coroutine it is launched in. */
internal class PostAction(private val action: () -> Unit) {
    fun runSuspend(scope: CoroutineScope) {
        action()
    }
}
