package app.ui

import androidx.appcompat.widget.y0_2
import com.jalletia.one.viewxt.TimePicker

class ClockPickerDismissListener(val receiver: TimePicker.IntervalTimePickerLayout) : y0_2.a_2 {
    override fun onDismiss() {
        // Throws if pickerViews is null at dismissal. Otherwise focus returns to input.
        receiver.pickerViews!!.run {
            input.requestFocus()
        }
    }

}
