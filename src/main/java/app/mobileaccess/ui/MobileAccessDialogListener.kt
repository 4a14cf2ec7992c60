/*
 * Starts the invitation-code request when the dialog's positive button is pressed, and routes the
 * results to InvitationCodeResultHandler.
 */
package app.mobileaccess.ui

import android.content.DialogInterface

class MobileAccessDialogListener(private val fragment: MobileAccessFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The value -1 is the one Android's DialogInterface.BUTTON_POSITIVE has, so any other
        // button does nothing.
        if (which == -1) {
            val invitationCode = fragment.mobileAccessViewModel.getInvitationCode()
            val resultHandler = InvitationCodeResultHandler(fragment)
            // Without a view lifecycle owner, nothing observes the request. Each press adds a new
            // observer.
            fragment.viewLifecycleOwnerLiveData.value?.let { owner ->
                invitationCode.observe(owner) { resource -> resultHandler(resource) }
            }
        }
    }
}
