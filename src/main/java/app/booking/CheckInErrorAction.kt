/*
 * Hides the activity's progress indicator and shows an alert with only an OK button for a failed
 * check-in.
 */
package app.booking

import app.dialog.AlertDialogFragment
import app.di3.StringIds
import com.jalletia.common.model.Resource

class CheckInErrorAction(private val fragment: BookingDetailsFragment, private val resource: Resource<*>) : Function0<Unit> {
    override fun invoke() {
        fragment.mainActivity?.hideProgress()
        // The resource message is used when present; otherwise a connection-failure string is
        // formatted with the error code, using -1 when there is no code.
        val errorMessage = resource.message ?: fragment.getString(
            StringIds.error_connection_failure2,
            resource.errorCode ?: -1
        )
        val dialog = AlertDialogFragment.Factory.createWithOptions(
            title = null,
            message = errorMessage,
            positiveButton = fragment.getString(StringIds.ok)
        )
        dialog.show(fragment.childFragmentManager, "BookingListFragment.checkIn")
    }
}
