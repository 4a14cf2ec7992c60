package app.ui

import android.view.View
import android.widget.TextView
import app.picker.TimePickerViews
import com.jalletia.one.viewxt.TimePicker

/**
 * An hour on the clock face was tapped: it becomes the selected hour, the hour hand turns to the
 * angle in its tag and the header shows it.
 */
class HourClickListener(
    val views: TimePickerViews,
    val layout: TimePicker.IntervalTimePickerLayout,
) : View.OnClickListener {
    override fun onClick(v: View) {
        layout.clockInputHourViews.forEach { it.isActivated = false }
        v.isActivated = true
        views.imageViewHourHand.rotation = v.tag?.toString()?.toFloatOrNull() ?: 0f
        // Single digits are zero-padded, so "1" becomes "01" as "hh" formats it.
        val hour = ((v as? TextView)?.text?.toString() ?: "").padStart(2, '0')
        layout.selectedHour = hour
        views.textViewHour.text = hour
    }
}
