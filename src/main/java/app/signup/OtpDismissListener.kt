/*
 * When the popup menu closes, clears the office text field of the given SignUpAccountInfoFragment,
 * moves focus to its layout and refreshes its company dropdown.
 */
package app.signup

import androidx.appcompat.widget.PopupMenu

class OtpDismissListener(private val accountInfoFragment: SignUpAccountInfoFragment) : PopupMenu.OnDismissListener {
    override fun onDismiss(menu: PopupMenu) {
        accountInfoFragment.run {
            binding!!.textInputEditOffice.text = null
            binding!!.textInputLayoutOffice.requestFocus()

            updateCompanyDropdown()
        }
    }
}
