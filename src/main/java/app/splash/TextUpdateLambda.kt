package app.splash

import android.view.View
import androidx.core.content.ContextCompat

/**
 * The counterpart of drawableUpdateLambda: it changes the text and keeps the existing leading
 * drawable.
 */
fun textUpdateLambda(
    activity: ContentActivity,
    text: CharSequence?,
    colorResId: Int
) {

    val binding = activity.binding

    binding.messageText.text = text

    val colorStateList =
        ContextCompat.getColorStateList(activity, colorResId)

    binding.messageText.setTextColor(colorStateList)

    binding.messageText.compoundDrawableTintList =
        colorStateList

    binding.messageText.visibility =
        if (!text.isNullOrBlank() ||
                binding.messageText.compoundDrawablesRelative[0] != null) {
            activity.onLabelShown()
            View.VISIBLE
        } else {
            View.GONE
        }
}
