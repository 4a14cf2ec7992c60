package tasks

import android.view.View
import android.widget.FrameLayout
import app.di3.DrawableResources
import app.functions.StringRes
import com.jalletia.mobileaccess.MobileAccessActivationFragment

/**
 * Shows the activation dialog's success state with [message] and tells the callback of the result with the seos
 * id. Changes views, so it runs on the main thread. Kind 1 is the only kind the dialog posts.
 */
class SuccessStatusTask(
    private val kind: Int,
    private val fragment: MobileAccessActivationFragment,
    private val message: String?,
) : Runnable {
    override fun run() {
        fragment.progressBar?.visibility = View.GONE
        val layoutParams = fragment.messageView?.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = 0
        fragment.messageView?.layoutParams = layoutParams
        fragment.messageView?.setCompoundDrawablesWithIntrinsicBounds(0, DrawableResources.check_mark, 0, 0)
        fragment.messageView?.text = message
        fragment.okButton?.text = fragment.getString(StringRes.ok)
        fragment.okButton?.isEnabled = true
        fragment.callback?.onActivationResult(MobileAccessActivationFragment.getSeosId(), true)
    }
}
