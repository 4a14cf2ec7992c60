/*
 * Reacts to a confirmation dialog by logging every press; only the positive button clears the
 * login fragment's cache and resets it.
 */
package app.login2

import android.content.DialogInterface
import app.splash.FragmentSwapLog
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConfirmDialogListener(
    private val fragment: LoginFragment,
    private val origin: String
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.logger.debug { "confirmReset: which = $which" }
        if (which == DialogInterface.BUTTON_POSITIVE) {
            val swapLog = FragmentSwapLog(fragment, origin)
            // The reset runs in the fragment's lifecycle scope, so it stops if that lifecycle ends
            // first.
            fragment.lifecycleScope.launch(Dispatchers.Main) {

                // The swap log built above is passed as the reset's callback.
                fragment.clearCacheAndReset { swapLog.invoke() }
            }
        }
    }

}
