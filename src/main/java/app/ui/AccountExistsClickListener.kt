/*
 * Handles a click according to the type code given at construction. Code 0 activates the tapped
 * AM/PM view on the keyboard-input side of the interval time picker and stores its text as the
 * selected value. Any other code shows a confirmation dialog from the re-login fragment. The
 * target is cast to the class that belongs to the code, so a mismatched target and code throws
 * ClassCastException on the first click.
 */
package app.ui

import android.view.View
import android.widget.TextView
import app.R
import app.dialog.AlertDialogFragment
import app.login2.ConfirmDialogClickListener
import app.login2.ReLoginFragment
import com.jalletia.one.viewxt.TimePicker

class AccountExistsClickListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> with(target as TimePicker.IntervalTimePickerLayout) {
                // Every view is deactivated first, so that only the tapped one stays activated.
                keyboardInputAmPmViews.forEach { it.isActivated = false }
                v.isActivated = true
                // A view that is not a TextView, or that has no text, gives an empty selection.
                val value = (v as? TextView)?.text?.toString() ?: ""
                selectedAmPm = value
            }
            else -> {
                val title = R.string.account_exists_title
                (target as ReLoginFragment).run {
                    // The dialog is shown on the fragment's child fragment manager under a fixed
                    // tag, and ConfirmDialogClickListener, built around this fragment, receives
                    // its button clicks.
                    AlertDialogFragment.Factory.createWithOptions(
                        title = getString(title),
                        message = getString(R.string.account_exists_message),
                        positiveButton = getString(R.string.account_exists_button_positive),
                        negativeButton = getString(R.string.cancel),
                        positiveButtonColor = R.color.system_error,
                        negativeButtonColor = 0,
                        clickListener = ConfirmDialogClickListener(this)
                    ).show(childFragmentManager, "ReloginFragment.resetAccount")
                }
            }
        }
    }

}
