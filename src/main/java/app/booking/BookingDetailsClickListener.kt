/*
 * On click, opens BookingEditorFragment for the booking captured at construction through the main
 * activity's addFragment. If the fragment has no main activity, the click does nothing.
 */
package app.booking

import android.view.View
import com.jalletia.one.facility.model.BookingDetailsResponse

/**
 * Opens the booking editor for the given booking.
 */
class BookingDetailsClickListener(
    private val fragment: BookingDetailsFragment,
    private val booking: BookingDetailsResponse,
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.getMainActivity()?.let { mainActivity ->
            mainActivity.addFragment(
                BookingEditorFragment.newInstance(booking),
                true,
                false,
            )
        }
    }
}
