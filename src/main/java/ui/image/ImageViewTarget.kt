/*
 * Shows loaded drawables in an ImageView and keeps an animated drawable's running state in step
 * with the lifecycle. Lifecycle onStart and onStop set started. Every drawable callback goes
 * through setDrawable, which stops the outgoing animation, swaps the image, and starts or stops
 * the new one to match started.
 */
package ui.image

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import session.SyncSession

/** A [ViewTarget] for [ImageView] that manages Android lifecycle events. */
class ImageViewTarget(
  override val view: ImageView,
) : ViewTarget<ImageView>, SyncSession, DefaultLifecycleObserver {

  var started = false

  override fun getDrawable(): Drawable? = view.drawable

  /**
   * This is the lifecycle start; the drawable onStart overload below is separate.
   */
  override fun onStart(owner: LifecycleOwner) {
    started = true
    updateAnimation()
  }

  override fun onStop(owner: LifecycleOwner) {
    started = false
    updateAnimation()
  }

  override fun onStart(drawable: Drawable) {
    setDrawable(drawable)
  }

  override fun onError(drawable: Drawable?) {
    setDrawable(drawable)
  }

  override fun onSuccess(drawable: Drawable?) {
    setDrawable(drawable)
  }

  /**
   * Two targets are equal when they wrap the same view, which matches hashCode.
   */
  override fun equals(other: Any?): Boolean {
    return this === other || other is ImageViewTarget && view == other.view
  }

  override fun hashCode() = view.hashCode()

  // Starts or stops the current drawable's animation to match [started].
  fun updateAnimation() {
    val drawable = view.drawable
    if (drawable !is Animatable) {
      return
    }
    if (started) {
      drawable.start()
    } else {
      drawable.stop()
    }
  }

  fun setDrawable(drawable: Drawable?) {
    val previous = view.drawable
    // The outgoing animated drawable is stopped before the swap, whatever the value of started.
    if (previous is Animatable) {
      previous.stop()
    }
    view.setImageDrawable(drawable)
    updateAnimation()
  }
}
