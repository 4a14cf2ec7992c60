/*
 * Click listener that closes a BookingTypeSelectionFragment. When that fragment's host is a
 * MainActivity, it then opens a BookingCreationFragment with the recurrence type fixed to ONE_TIME
 * under the "ARG_RECURRENCE_TYPE" key.
 */
package app.auth.verification

import android.view.View
import androidx.core.os.bundleOf
import app.booking.BookingCreationFragment
import com.jalletia.one.event.constants.RecurrenceType
import com.jalletia.one.view.activity.MainActivity

internal class RecurrenceTypeClickListener(
    private val fragment: BookingTypeSelectionFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val a = fragment
        a.dismiss() // close the bottom sheet
        // Navigate to booking creation screen
        val activity = a.activity as? MainActivity
        // as? gives null when the fragment is detached or hosted by another activity; nothing
        // opens then, but the sheet has already been dismissed.
        activity?.run {
            val recurrenceType = RecurrenceType.ONE_TIME
            val w = BookingCreationFragment().apply {
                // bundleOf stores the enum as a Serializable, so the creation screen must read it
                // back under this exact key.
                arguments = bundleOf("ARG_RECURRENCE_TYPE" to recurrenceType)
            }
            addFragment(w, true, false)
        }
    }
}
