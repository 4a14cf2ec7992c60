/*
 * Image load callbacks with empty defaults, so implementers override only what they need.
 */
package ui.image

import android.graphics.drawable.Drawable

interface DrawableCallback {
  fun onSuccess(drawable: Drawable?) {}
  fun onError(drawable: Drawable?) {}
  fun onStart(drawable: Drawable) {}
}
