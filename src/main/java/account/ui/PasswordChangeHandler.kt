/*
 * Maps each status of the password change request onto the screen: loading shows progress, success
 * hides it and shows a confirmation dialog, a connection failure hides it and runs the activity's
 * connection check, and an error goes to the activity's error handling with an ErrorResultAction.
 */
package account.ui

import app.di3.StringIds
import app.dialog.AlertDialogFragment
import app.mobileaccess.ui.ErrorResultAction
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status

class PasswordChangeHandler(private val fragment: ChangePasswordFragment) : (Resource<*>) -> Unit {
    override fun invoke(it: Resource<*>) {
        when (it.status) {
            Status.LOADING -> {
                fragment.getMainActivity()?.showProgress()
            }
            Status.SUCCESS -> {

                fragment.getMainActivity()?.hideProgress()

                val alertFragment = AlertDialogFragment.createWithOptions(
                    title = fragment.getString(StringIds.password_changed_title),
                    message = fragment.getString(StringIds.password_changed_message),
                    positiveButton = fragment.getString(StringIds.password_changed_button),
                    // The new password holds from now on: the session ends and sign-in opens.
                    clickListener = ClearSessionOnClickListener(fragment)
                )
                // Shown through the child fragment manager, so the dialog is tied to this
                // fragment's lifecycle.
                alertFragment.show(fragment.childFragmentManager, "ChangePasswordFragment.saveChanges")

            }
            Status.CONNECTION_FAILURE -> {
                fragment.getMainActivity()?.hideProgress()
                // The callback passed is empty, so this handler adds no follow-up step.
                fragment.getMainActivity()?.checkConnection {}
            }
            Status.ERROR -> {
                fragment.getMainActivity()
                    ?.handleResourceError(it, ErrorResultAction(fragment, it, 1))
            }
        }
    }
}
