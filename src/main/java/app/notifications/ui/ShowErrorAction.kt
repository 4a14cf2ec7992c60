/*
 * Restores the notification details content, hides the progress view, then shows a snackbar with
 * the generic error text and the resource's message.
 */
package app.notifications.ui

import androidx.core.view.isVisible
import app.di3.StringIds
import app.splash.ContentActivity
import com.jalletia.common.model.Resource
import com.jalletia.one.notifications.model.Notification

class ShowErrorAction(
    private val fragment: NotificationDetailsFragment,
    private val resource: Resource<Notification?>
) : () -> Unit {
    override fun invoke() {
        fragment.binding!!.root.isVisible = true
        fragment.binding!!.progressDialog.isVisible = false
        fragment.getMainActivity()?.run {
            // Skipped when the fragment has no main activity, but the views above are restored
            // either way.
            ContentActivity.showSnackbar(this, StringIds.error_unknown, resource.message)
        }
    }
}
