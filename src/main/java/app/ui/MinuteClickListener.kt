package app.ui

import android.view.View
import app.picker.TimePickerViews
import com.jalletia.one.viewxt.TimePicker

/** The minute label of the header was tapped: the clock face switches from hours to minutes. */
class MinuteClickListener(
    val views: TimePickerViews,
    val layout: TimePicker.IntervalTimePickerLayout,
) : View.OnClickListener {
    override fun onClick(v: View) {
        views.textViewHour.isActivated = false
        views.textViewMinute.isActivated = true
        views.layoutMinutes.visibility = View.VISIBLE
        views.layoutHours.visibility = View.GONE
    }
}
