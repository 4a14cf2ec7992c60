/*
 * Shows the bottom navigation and zeroes the container's bottom margin when pendingFlag is true.
 */
package app.splash

import android.view.View
import android.view.ViewGroup
import app.log.CoroutineRunner

suspend fun ContentActivity.updateBottomMargin() {
    binding.bottomNavigation.visibility = View.VISIBLE
    if (pendingFlag == true) (binding.container.layoutParams as? ViewGroup.MarginLayoutParams)?.also {
        it.bottomMargin = CoroutineRunner.dp(0)
        // Reassigning layoutParams applies the changed margin.
        binding.container.layoutParams = it
    }
}
