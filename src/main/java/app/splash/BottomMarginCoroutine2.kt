package app.splash

import android.view.View
import android.view.ViewGroup
import app.log.DimensionUtils

class BottomMarginCoroutine2(private val activity: ContentActivity) {
    fun run() {
        // Hide progress bar
        activity.getBinding().progressBar.visibility = View.GONE

        // Apply bottom margin only when the flag is set
        if (activity.pendingFlag==true) {



            // Runs only when the flag is true, so null counts as false. Skipped if the params
            // carry no margins.
            val layoutParams =
                activity.getBinding().contentContainer.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.let {
                it.bottomMargin = DimensionUtils.dpToPx(48)
                // Setting the params again makes the container lay out with the new margin.
                activity.getBinding().contentContainer.layoutParams = it
            }
        }
    }
}
