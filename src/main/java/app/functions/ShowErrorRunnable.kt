/*
 * Puts the activation fragment into its error state. The progress bar is hidden, the message moves
 * to the top with an error icon, OK is re-enabled, and failure is reported to the callback.
 */
package app.functions

import android.view.View
import android.widget.FrameLayout
import com.jalletia.mobileaccess.MobileAccessActivationFragment

class ShowErrorRunnable(
    val target: MobileAccessActivationFragment,
    val message: String?
) : Runnable {
    override fun run() {
        val fragment = target
        val msg = message
        fragment.progressBar?.visibility = View.GONE
        // This cast is non-nullable, so a missing messageView throws here, after the progress bar
        // has already been hidden.
        val layoutParams = fragment.messageView?.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = 0
        fragment.messageView?.layoutParams = layoutParams
        fragment.messageView?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_error_outline, 0, 0)
        fragment.messageView?.setText(msg)
        fragment.okButton?.text = fragment.getString(R.string.ok)
        fragment.okButton?.isEnabled = true
        // A null message leaves the text empty but is reported as "Unknown".
        fragment.callback?.onActivationResult(msg ?: "Unknown", false)
    }
}
