/*
 * Asks the user to confirm activating the mobile pass, but only while no QR bitmap is present.
 * When a code is already visible, the call does nothing. The dialog's strings come from StringIds,
 * its positive button is tinted with system_error, and MobileAccessDialogListener, built with the
 * same fragment, receives the button clicks.
 */
package app.mobileaccess.ui

import app.di3.ColorResources
import app.di3.StringIds
import app.dialog.AlertDialogFragment

// Confirms mobile pass activation
class MobilePassActivationAction(private val receiver: MobileAccessFragment) : () -> Unit {
    override operator fun invoke() {
        val isCodeVisible = receiver.qrBitmap.value != null
        if (!isCodeVisible) {
            val dialog = AlertDialogFragment.Factory.createWithOptions(
                title = receiver.getString(StringIds.activate_mobile_access_title),
                message = receiver.getString(StringIds.activate_mobile_access_message),
                negativeButton = receiver.getString(StringIds.activate_mobile_access_negative_button),
                positiveButton = receiver.getString(StringIds.activate_mobile_access_positive_button),
                positiveButtonColor = ColorResources.system_error,
                clickListener = MobileAccessDialogListener(receiver)
            )
            dialog.show(receiver.childFragmentManager, "AccessFragment.confirmMobilePassActivation")
        }
    }
}
