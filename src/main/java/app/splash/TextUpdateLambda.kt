/*
 * Sets the title-bar left button's text and tints its text and drawable with one color resource.
 */
package app.splash

import android.view.View
import androidx.core.content.ContextCompat

fun textUpdateLambda(
    activity: ContentActivity,
    text: CharSequence?,
    colorResId: Int
) {

    val binding = activity.binding

    binding.buttonTitleBarLeft.text = text

    val colorStateList =
        ContextCompat.getColorStateList(activity, colorResId)

    binding.buttonTitleBarLeft.setTextColor(colorStateList)

    binding.buttonTitleBarLeft.compoundDrawableTintList =
        colorStateList

    // Index 0 is the start drawable set by drawableUpdateLambda, so an icon-only button stays
    // visible.
    binding.buttonTitleBarLeft.visibility =
        if (!text.isNullOrBlank() ||
                binding.buttonTitleBarLeft.compoundDrawablesRelative[0] != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
}
