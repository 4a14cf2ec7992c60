package app.signup

import androidx.appcompat.widget.y0_2

/**
 * When the popup closes, focus moves to the placeholder view; needs a live binding.
 */
internal class DismissFocusListener(private val fragment: SignUpAccountInfoFragment) : y0_2.a_2 {
    override fun onDismiss() {
        fragment.binding!!.focusView.requestFocus()
    }
}
