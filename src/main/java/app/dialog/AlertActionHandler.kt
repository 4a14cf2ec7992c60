package app.dialog

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.jalletia.one.compose.components.AlertDialogAction

class AlertActionHandler(
    private val compose: AlertDialogFragment,
    private val dialog: AlertDialog
) : (AlertDialogAction) -> Unit {

    /**
     * The dialog is dismissed before the listener runs. Any action other than the primary one is reported
     * as BUTTON_NEGATIVE.
     */
    override fun invoke(action: AlertDialogAction) {
        compose.onDismiss(dialog)
        when (action) {
            AlertDialogAction.PRIMARY_ACTION_CLICKED -> compose.clickListener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
            else -> compose.clickListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
        }
    }
}
