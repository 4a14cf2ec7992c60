package app.booking

import com.jalletia.common.model.Resource
import app.di3.StringIds

/**
 * Action to show an error.
 */
class ShowErrorAction(private val fragment: BookingListFragment, private val resource: Resource<*>) : () -> Unit {
    /**
     * Shows an alert only while the fragment is attached to a main activity.
     */
    override fun invoke() {
        with (fragment) {
            mainActivity?.let {
                // Fall back to a message with the error code when the resource has none.
                it.showAlert(0, resource.message ?: getString(StringIds.error_init_data, resource.errorCode ?: -1))
            }
        }
    }
}
