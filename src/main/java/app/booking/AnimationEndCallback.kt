/*
 * Loops an animated vector drawable: each time it ends, it is started again while the fragment's
 * button tag is true.
 */
package app.booking

import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable

class AnimationEndCallback(private val fragment: BookingDetailsFragment) : Animatable2.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable?) {
        fragment.run {
            // A missing or non-Boolean tag counts as false, which stops the loop.
            val setFavorite = binding!!.materialButton.tag as? Boolean ?: false
            eventBus.debug { "onAnimationEnd: refreshing = $setFavorite" }
            if (setFavorite) (drawable as? AnimatedVectorDrawable)?.start()
        }
    }
}
