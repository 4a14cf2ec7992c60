package app.splash

import android.view.View
import androidx.core.content.ContextCompat

suspend fun ContentActivity.updateTextView(text: CharSequence?, colorId: Int) = with(binding.buttonTitleBarRight) {
    setText(text)
    ContextCompat.getColorStateList(this@updateTextView, colorId).also {
        setTextColor(it)
        compoundDrawableTintList = it
    }
    // The view stays shown for blank text when an end drawable exists. Making it visible also sets
    // the progress visible, but hiding it leaves the progress unchanged.
    visibility =
        if (text?.isNotBlank() == true || compoundDrawablesRelative[2] != null) View.VISIBLE.also { this@updateTextView.setProgressVisible(true) } else View.GONE
}
