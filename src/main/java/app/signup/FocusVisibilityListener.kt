/*
 * Shows the password info text only while the watched field has focus, and hides it with GONE
 * otherwise.
 */
package app.signup

import android.view.View

internal class FocusVisibilityListener(
    private val host: SignUpAccountInfoFragment
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        host.binding!!.textViewPasswordInfo.visibility = if (hasFocus) View.VISIBLE else View.GONE
    }
}
