/*
 * Handles clicks on a ReLoginFragment's dialog: every click passes an AlertDismissedMessage to
 * host.disposables.debug, and only the positive button calls resetAppState, which is given a block
 * that invokes MainActionFunction(host, 3).
 */
package app.login2

import android.content.DialogInterface
import app.splash.MainActionFunction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

class ConfirmDialogClickListener(
    private val host: ReLoginFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        host.disposables.debug(AlertDismissedMessage())

        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Launched on the fragment's lifecycleScope, so the reset is cancelled once that
            // lifecycle is destroyed.
            host.lifecycleScope.launch(Dispatchers.Main) { resetAppState(host) { MainActionFunction(host, 3).invoke() } }
        }
    }
}
