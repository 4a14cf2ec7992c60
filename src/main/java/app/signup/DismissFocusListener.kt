package app.signup

import androidx.appcompat.widget.PopupMenu

/**
 * When the popup closes, focus moves to the office field's layout; needs a live binding.
 */
internal class DismissFocusListener(private val fragment: SignUpAccountInfoFragment) : PopupMenu.OnDismissListener {
    override fun onDismiss(menu: PopupMenu) {
        fragment.binding!!.textInputLayoutOffice.requestFocus()
    }
}
