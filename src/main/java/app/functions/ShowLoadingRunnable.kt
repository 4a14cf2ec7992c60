/*
 * Puts the activation fragment into its loading state. The progress bar is shown, the icon is
 * cleared, the message is pushed down and OK is disabled.
 */
package app.functions

import android.content.res.Resources
import android.view.View
import android.widget.FrameLayout
import com.jalletia.mobileaccess.MobileAccessActivationFragment

class ShowLoadingRunnable(
    val target: MobileAccessActivationFragment,
    val message: String?
) : Runnable {
    override fun run() {
        val fragment = target
        val msg = message
        fragment.progressBar?.visibility = View.VISIBLE
        val layoutParams = fragment.messageView?.layoutParams as FrameLayout.LayoutParams
        // Converts 70 dp to pixels with the system density. For example, 70 × 2.0 gives 140 px.
        layoutParams.topMargin = (70 * Resources.getSystem().displayMetrics.density).toInt()
        fragment.messageView?.layoutParams = layoutParams
        fragment.messageView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        fragment.messageView?.setText(msg)
        fragment.okButton?.isEnabled = false
    }
}
