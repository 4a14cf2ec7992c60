/*
 * Shows a snackbar with the resource message, falling back to error_init_data formatted with the
 * error code, or -1 when the code is null.
 */
package app.event.cancellation

import app.R
import app.ui.showGenericSnackbar
import com.jalletia.common.model.Resource

class ResourceToastShower(
    private val fragment: EventListFragment,
    private val resource: Resource<*>
) : () -> Unit {
    override fun invoke() {
        fragment.getMainActivity()?.showGenericSnackbar(
            0,
            message = resource.message ?: fragment.getString(
                R.string.error_init_data,
                resource.errorCode ?: -1
            )
        )
    }

}
