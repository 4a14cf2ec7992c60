package app.splash

import android.view.View
import android.view.ViewGroup
import app.util.toPixels

suspend fun ContentActivity.updateBottomMargin() {
    binding.b.visibility = View.VISIBLE
    // The margin is reset only when pendingFlag is exactly true, so null counts as false. Layout
    // params that aren't margin params are left alone.
    if (pendingFlag == true) (binding.e.layoutParams as? ViewGroup.MarginLayoutParams)?.also {
        it.bottomMargin = 0.toPixels
        // Assigning layoutParams back makes the view apply the new margin.
        binding.e.layoutParams = it
    }
}
