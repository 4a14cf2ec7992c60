/*
 * Hides the bottom navigation and, only when the activity's pendingFlag is true, gives the content
 * container a 48 dp bottom margin converted to pixels.
 */
package app.splash

import android.view.View
import android.view.ViewGroup
import app.log.CoroutineRunner

class BottomMarginCoroutine2(private val activity: ContentActivity) {
    fun run() {
        // Hide progress bar
        activity.binding.bottomNavigation.visibility = View.GONE

        // Apply bottom margin only when the flag is set
        if (activity.pendingFlag==true) {



            val layoutParams =
                activity.binding.container.layoutParams as? ViewGroup.MarginLayoutParams
            // If the container's params are not margin params, the safe cast gives null and no
            // margin is set; assigning layoutParams back makes the view apply the new margin.
            layoutParams?.let {
                it.bottomMargin = CoroutineRunner.dpToPx(48)
                activity.binding.container.layoutParams = it
            }
        }
    }
}
