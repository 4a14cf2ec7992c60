/*
 * Receives a button press from the interval time picker, closes the dialog and reports the outcome
 * to onTimeSelected.
 */
package app.ui

import com.jalletia.one.viewxt.TimePicker
import com.jalletia.one.viewxt.TimePicker.IntervalTimePickerLayout.ControlButton
import java.util.Date

class TimePickerResultHandler(val picker: TimePicker.IntervalTimePickerDialogFragment) :
    (TimePicker.IntervalTimePickerLayout.ControlButton, Date?) -> Unit {

    override fun invoke(buttonType: ControlButton, minutes: Date?) {
        picker.dismiss()
        // Dismissal happens even with no listener. Positive passes the date with -1, negative
        // passes null with -2, and other buttons report nothing.
        when (picker.onTimeSelected) {
            null -> return
            else -> when (buttonType) {
                ControlButton.POSITIVE -> picker.onTimeSelected?.invoke(minutes, -1)
                ControlButton.NEGATIVE -> picker.onTimeSelected?.invoke(null, -2)
                else -> Unit
            }
        }
    }
}
