/*
 * Handles the app-lock dialog's buttons, logging every click first. -6 or negative re-checks the
 * switch, and positive stores the app-password login type.
 */
package account.ui

import android.content.DialogInterface
import app.logging2.SessionPrefs
import com.jalletia.one.utils.LoginType

class ConfirmDialogClickListener(val mDialog: AppLockFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val message = AppLockListenerLogMessage(which)
        val out = mDialog.pendingActions
        out.debug(message)

        // The binding must be non-null here, because !! throws otherwise.
        if (which == -6 || which == DialogInterface.BUTTON_NEGATIVE) {
            val mBinding = mDialog.binding!!
            mBinding.switchView.isChecked = true
            return
        }

        // Any other button value is only logged.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            SessionPrefs.setLoginType(mDialog.sharedPreferences, LoginType.APP_PASSWORD)
            return
        }
    }
}
