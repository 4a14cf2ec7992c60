/*
 * Shows a snackbar for a failed resource on the event list screen, if the main activity is
 * present.
 */
package app.event.cancellation

import app.R
import app.ui.showGenericSnackbar
import com.jalletia.common.model.Resource

class ResourceMessageShower(
    private val fragment: EventListFragment,
    private val resource: Resource<*>
) : () -> Unit {
    override fun invoke() {
        fragment.getMainActivity()?.apply {
            // The message is the resource's own text, or error_init_data formatted with its error
            // code, using -1 when the code is null.
            showGenericSnackbar(
                0,
                message = resource.message ?: fragment.getString(
                    R.string.error_init_data,
                    resource.errorCode ?: -1
                )
            )
        }
    }

}
