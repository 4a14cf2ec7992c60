/*
 * A drawable callback that also exposes the view it targets.
 */
package ui.image

import android.view.View

interface ViewTarget<T : View> : DrawableCallback {
  val view: T
}
