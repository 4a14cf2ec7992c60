/*
 * Sets the title-bar left button's start drawable and tints its text and drawable with one color
 * resource.
 */
package app.splash

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat

fun drawableUpdateLambda(
    activity: ContentActivity,
    drawable: Drawable?,
    colorResId: Int
) {

    val binding = activity.binding

    binding.buttonTitleBarLeft.setCompoundDrawablesRelativeWithIntrinsicBounds(
        drawable,
        null,
        null,
        null
    )

    val colorStateList =
        ContextCompat.getColorStateList(activity, colorResId)

    binding.buttonTitleBarLeft.setTextColor(colorStateList)

    binding.buttonTitleBarLeft.compoundDrawableTintList =
        colorStateList

    // Visible while either a drawable or non-blank text remains, so clearing the drawable keeps a
    // button that still shows text.
    binding.buttonTitleBarLeft.visibility =
        if (drawable != null ||
                !binding.buttonTitleBarLeft.text.isNullOrBlank()) {
            View.VISIBLE
        } else {
            View.GONE
        }
}
