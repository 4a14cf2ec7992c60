package app.ui

import androidx.fragment.app.Fragment
import app.R
import app.splash.ContentActivity

/**
 * A screen action chosen by [kind], run as a () -> Unit: kind 2, an error the account screen did
 * not handle otherwise (shown as the unknown-error snackbar); kind 4, the title bar's back
 * button of a screen (back one screen). Other kinds do nothing.
 */
class MessageFunction(private val target: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val activity = (target as? Fragment)?.activity as? ContentActivity ?: return
        when (kind) {
            2 -> activity.showSnackbar(R.string.error_unknown)
            4 -> activity.navigateBack(null)
        }
    }
}
