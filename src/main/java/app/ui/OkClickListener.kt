package app.ui

import android.view.View
import com.jalletia.one.viewxt.TimePicker

/** Reports the positive button with the time chosen on the picker. */
class OkClickListener(val layout: TimePicker.IntervalTimePickerLayout, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        layout.onButtonClick(TimePicker.IntervalTimePickerLayout.ControlButton.POSITIVE, layout.getSelectedTime())
    }
}
