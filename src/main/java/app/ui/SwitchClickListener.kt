/*
 * Routes a click by type code. Code 0 selects a minute on the clock face of the interval time
 * picker, and any other code opens booking tabs from the details fragment. Owner and payload are
 * cast for each branch, so both must match the code.
 */
package app.ui

import android.view.View
import android.widget.TextView
import app.booking.BookingDetailsFragment
import app.booking.BookingTabsFragment
import androidx.core.os.bundleOf
import app.picker.TimePickerViews
import com.jalletia.one.facility.model.BookingDetailsResponse
import com.jalletia.one.viewxt.TimePicker

class SwitchClickListener(
    val type: Int,
    val owner: Any,
    val payload: Any,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when(type) {
            0 -> with(owner as TimePicker.IntervalTimePickerLayout) {
                clockInputMinuteViews.forEach { it.isActivated = false }
                v.isActivated = true
                val views = payload as TimePickerViews
                // The minute hand's angle comes from the tapped view's tag, and a missing or
                // non-numeric tag sets it to 0 degrees.
                views.imageViewMinuteHand.rotation = v.tag?.toString()?.toFloatOrNull() ?: 0f
                val value = (v as? TextView)?.text?.toString() ?: ""
                // Text "7" is stored and shown as "07".
                val minute = value.padStart(2, '0')
                selectedMinute = minute
                views.textViewMinute.text = minute
            }
            else -> {
                (owner as BookingDetailsFragment).mainActivity?.apply {
                    val booking = payload as BookingDetailsResponse
                    addFragment(BookingTabsFragment().apply {
                        // bundleOf throws if the booking is neither Parcelable nor Serializable.
                        arguments = bundleOf(
                            "ARG_BOOKING" to booking
                        )
                    }, true, false)
                }
            }
        }
    }
}
