/*
 * Reports a failed check-in on GalderixListFragment: it hides the activity's progress indicator,
 * then shows a one-button alert with the resource's message, or a connection-failure text carrying
 * the error code.
 */
package app.galderix.ui

import com.jalletia.common.model.Resource
import app.dialog.AlertDialogFragment
import app.di3.StringIds

/**
 * Handles the error state of a galderix check-in.
 */
class CheckInErrorAction(
    val fragment: GalderixListFragment,
    val resource: Resource<*>
) : Function0<Unit> {
    override fun invoke() {
        val f = fragment
        val content = f.getMainActivity()
        content?.hideProgress()
        
        val message = if (resource.message != null) {
            resource.message
        } else {
            // With no message, the error code fills the format string, and a missing code shows as
            // -1.
            f.getString(
                StringIds.error_connection_failure2,
                resource.errorCode ?: -1
            )
        }
        
        AlertDialogFragment.Factory.createWithOptions(
            null, message, f.getString(StringIds.ok)
        )
            .show(f.childFragmentManager, "GalderixListFragment.checkIn")
    }
}
