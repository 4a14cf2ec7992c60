/*
 * Handles a failed check-in by hiding the progress indicator and showing an alert. The alert uses
 * the resource's message, or a connection-failure text with its error code. Codes of 500 or more
 * also switch the fragment to its no-connection view.
 */
package app.booking

import app.dialog.AlertDialogFragment
import app.di3.StringIds
import com.jalletia.common.model.Resource

class CheckInErrorHandler(
    private val fragment: BookingListFragment,
    private val resource: Resource<*>
) : Function0<Unit> {
    override fun invoke() {
        val f = fragment
        f.mainActivity?.hideProgress()
        // With no message the alert shows the error code, or -1 when the code is null.
        AlertDialogFragment.Factory.createWithOptions(
            title = null,
            message = resource.message
                ?: fragment.getString(
                    StringIds.error_connection_failure2,
                    resource.errorCode ?: -1
                ),
            positiveButton = fragment.getString(StringIds.ok)
        ).show(fragment.childFragmentManager, "BookingListFragment.checkIn")
        // A missing error code is treated as a server error
        if ((resource.errorCode ?: 500) >= 500) {
            f.showNoConnection()
        }
    }
}
