package app.splash

import android.view.View

suspend fun ContentActivity.updateTextView(text: CharSequence?, colorId: Int) = with(binding.d) {
    setText(text)
    t3.a_2.getColorStateList(this@updateTextView, colorId).also {
        setTextColor(it)
        compoundDrawableTintList = it
    }
    // The view stays shown for blank text when an end drawable exists. Making it visible also sets
    // progressVisible, but hiding it leaves progressVisible unchanged.
    visibility =
        if (text?.isNotBlank() == true || compoundDrawablesRelative[2] != null) View.VISIBLE.also { this@updateTextView.progressVisible = true } else View.GONE
}
