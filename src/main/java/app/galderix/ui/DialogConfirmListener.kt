/*
 * On the dialog's positive button, cancels the booking through the fragment's view model and
 * observes the result with ResourceStatusHandler3 while a view lifecycle exists; other buttons do
 * nothing.
 */
package app.galderix.ui

import android.content.DialogInterface
import androidx.lifecycle.Observer

class DialogConfirmListener(private val fragment: GalderixBookingDetailsFragment, private val bookingId: Long?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The booking id must be non-null when the positive button is pressed, or this throws.
            val longValue = bookingId!!
            val result = fragment.galderixViewModel.cancelBooking(longValue)

            val function = ResourceStatusHandler3(fragment)
            val observerFunctionAdapter = Observer(function)
            val owner = fragment.viewLifecycleOwnerLiveData.value
            if (owner != null) {
                result.observe(owner, observerFunctionAdapter)
            }
        }
    }
}
