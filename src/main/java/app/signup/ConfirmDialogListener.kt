/*
 * Handles a click on the confirm dialog by sending a debug message through owner.pending, then on
 * the positive button starts a logout and has LoginStateObserver react to its result.
 */
package app.signup

import android.content.DialogInterface
import androidx.lifecycle.Observer
import app.lambdas.AuthCallbackMessage

internal class ConfirmDialogListener(
    private val owner: UserTypeFragment
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialogInterface: DialogInterface,
        which: Int
    ) {
        owner.pending.debug(
            AuthCallbackMessage(3)
        )
        // -1 is DialogInterface.BUTTON_POSITIVE, so every other button only sends the debug
        // message.
        if (which == -1) {
            val viewModel = owner.authViewModel.value
            // The sign-out runs in the view model scope, so it outlives the dialog.
            val result = viewModel.logout()
            // Without a view lifecycle owner, the logout still starts but nothing observes its
            // result.
            owner.viewLifecycleOwnerLiveData.value?.let { lifecycleOwner ->
                result.observe(lifecycleOwner, Observer(LoginStateObserver(owner)))
            }
        }
    }
}
