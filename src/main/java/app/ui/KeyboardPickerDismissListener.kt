package app.ui

import androidx.appcompat.widget.PopupMenu
import com.jalletia.one.viewxt.TimePicker

class KeyboardPickerDismissListener(val receiver: TimePicker.IntervalTimePickerLayout) : PopupMenu.OnDismissListener {

    override fun onDismiss(menu: PopupMenu) {
        // Throws if views is null at dismissal. The field gives up the focus, so that tapping it
        // again focuses it and opens the list once more.
        receiver.views!!.run {
            editTextHourKb.clearFocus()
        }
    }

}
