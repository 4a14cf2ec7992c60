package ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs [block] in the fragment's lifecycle scope, and only while the fragment is at least started:
 * work that arrives while the screen is in the background (an alert notification, for example)
 * does not touch its views.
 */
fun Fragment.launchInLifecycle(block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launch {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            block()
        }
    }
