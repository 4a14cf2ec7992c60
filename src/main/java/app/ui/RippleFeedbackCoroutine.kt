/*
 * Plays a short press animation on a view's ripple and suspends during the wait, so the thread is
 * not blocked.
 */
package app.ui

import android.graphics.drawable.RippleDrawable
import android.view.View
import kotlinx.coroutines.delay

// Shows the pressed ripple state briefly, then clears it.
suspend fun View.rippleFeedback() {
    // The background ripple is used when both layers are ripples; a view with neither still waits
    // but changes nothing.
    if (background is RippleDrawable) {
        background.state = intArrayOf(
            android.R.attr.state_pressed,
            android.R.attr.state_enabled,
        )
    } else if (foreground is RippleDrawable) {
        foreground.state = intArrayOf(
            android.R.attr.state_pressed,
            android.R.attr.state_enabled,
        )
    }

    delay(200L)

    if (background is RippleDrawable) {
        background.state = intArrayOf()
    } else if (foreground is RippleDrawable) {
        foreground.state = intArrayOf()
    }
}
