package app.ui

import android.view.View
import com.jalletia.one.viewxt.TimePicker

/**
 * Switches the picker between the clock face and the keyboard fields, carrying the time chosen so
 * far over to the mode that is shown.
 */
class ModeToggleListener(val layout: TimePicker.IntervalTimePickerLayout) : View.OnClickListener {
    override fun onClick(v: View) {
        val views = layout.views ?: return
        val selected = layout.getSelectedTime()
        layout.isClockFace = !layout.isClockFace
        if (layout.isClockFace) {
            layout.updateClock(selected)
            views.inputModeKeyboard.visibility = View.GONE
            views.inputModeClock.visibility = View.VISIBLE
        } else {
            if (selected != null) layout.updateKeyboard(selected)
            views.inputModeClock.visibility = View.GONE
            views.inputModeKeyboard.visibility = View.VISIBLE
        }
    }
}
