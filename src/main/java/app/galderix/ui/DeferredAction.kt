/*
 * Runs one of three actions chosen by an integer type code. Code 0 opens a cancellation dialog for
 * the booking instances selected in a booking-instance list fragment, then clears that selection.
 * Code 1 reads an office centre id from a login fragment and returns a log text built from it. Any
 * other code returns a log text built from the target cast to String.
 */
package app.galderix.ui

import androidx.core.os.bundleOf
import app.login2.LoginChoicesFragment
import okhttp3.internal.toImmutableList

class DeferredAction(
    private val target: Any?,
    private val type: Int
) : () -> Any? {

    override fun invoke(): Any? = when (this.type) {
        0 -> {
            val f = this.target as GalderixBookingInstanceListFragment
            f.pendingActions.debug { "onCancelSelected: selectedInstances = ${f.selectedInstances}" }
            val mainActivity = f.getMainActivity()
            val instances = f.selectedInstances
            if (mainActivity != null) {
                val booking = f.booking
                val instanceList = instances.toImmutableList()
                val dialog = GalderixCancellationFragment()
                dialog.arguments = bundleOf(
                    "ARG_BOOKING" to booking,
                    "ARG_INSTANCES" to instanceList,
                    "ARG_CANCEL_ALL" to false
                )
                mainActivity.addFragment(dialog, true, false)
            }
            // The selection, checked items and list redraw happen even when no main activity was
            // found and no dialog opened.
            instances.clear()
            val adapter = f.bookingInstancesAdapter
            adapter.checkedItems.clear()
            adapter.notifyDataSetChanged()
        }
        1 -> {
            val f = this.target as LoginChoicesFragment
            val centreId = f.authViewModel.getOfficeCentreId()
            "showMainScreen: officeCentreId = $centreId"
        }
        else -> {
            "DALE_FILES: ${this.target as String}"
        }
    }
}
