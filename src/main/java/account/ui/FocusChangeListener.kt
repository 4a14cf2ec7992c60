/*
 * Shows the focus hint while the watched field has focus and removes it from layout otherwise.
 */
package account.ui

import android.view.View

class FocusChangeListener(private val fragment: ChangePasswordFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        fragment.binding!!.focusHint.visibility = if (hasFocus) View.VISIBLE else View.GONE
    }
}
