/*
 * Handles the username submit click: hides the keyboard, checks the username field, then either
 * asks for confirmation or registers the device. A blank field sets an error and stops. If a
 * different username is already stored, a reset dialog is shown and ConfirmDialogListener gets the
 * new username; otherwise registerTrustedDevice runs at once.
 */
package app.login2

import app.di3.ColorResources
import app.di3.StringIds
import android.view.View
import app.dialog.AlertDialogFragment
import app.ui.hideKeyboard

class UsernameClickListener(private val fragment: LoginFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = fragment.getLoginActivity()

        context?.hideKeyboard()

        var error: String? = null
        with(fragment.binding!!.textInputEditUsername) {
            if (text.isNullOrEmpty()) {
                requestFocus()
                error =
                    fragment.getString(StringIds.error_blank_username)
            }
            // Setting null clears an error left from an earlier click, so the check below only
            // sees this click's result.
            setError(error)
        }

        if (fragment.binding!!.textInputEditUsername.error != null) {
            return
        }

        val oldUsername = fragment.authViewModel.repository.getUsername()
        val newUsername = fragment.binding!!.textInputEditUsername.text.toString().trim()

        // With no stored username there is nothing to reset, so it registers directly; e.g. stored
        // "userA", typed " userB " trims to "userB", differs, and opens the dialog.
        if ((oldUsername != null) && oldUsername != newUsername) {
            AlertDialogFragment.Factory.createWithOptions(
                fragment.getString(StringIds.reset_title),
                fragment.getString(StringIds.reset_message),
                fragment.getString(StringIds.reset_button_positive),
                fragment.getString(StringIds.reset_button_negative),
                positiveButtonColor = ColorResources.system_error,
                clickListener = ConfirmDialogListener(fragment,newUsername)
            ).show(fragment.childFragmentManager, "LoginFragment.setupLoginListener")
            return
        }

        fragment.registerTrustedDevice(newUsername)
    }
}
