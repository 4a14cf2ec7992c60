package app.event.cancellation

import app.R
import com.jalletia.common.model.Resource

/**
 * A failed cancellation the activity does not handle itself (app.logging2.EventHandler, kind 2):
 * the progress is hidden and the server's message shown, or a generic error without one.
 */
class ShowErrorAction(
    private val fragment: CancelEventFragment,
    private val resource: Resource<*>,
) : () -> Unit {
    override fun invoke() {
        val activity = fragment.getMainActivity() ?: return
        activity.hideProgress()
        activity.showSnackbar(R.string.error_unknown, resource.message, int = true)
    }
}
