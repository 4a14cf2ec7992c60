package app.splash

import android.content.DialogInterface

/** A dialog click listener that runs [onDismiss] whichever button or cancel closed the dialog. */
class DialogDismissAction(private val onDismiss: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        onDismiss()
    }
}
