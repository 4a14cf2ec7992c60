package app.ui

import androidx.appcompat.widget.PopupMenu
import com.jalletia.one.viewxt.TimePicker

class KeyboardPickerDismissListener(val receiver: TimePicker.IntervalTimePickerLayout) : PopupMenu.OnDismissListener {

    override fun onDismiss(menu: PopupMenu) {
        // Throws if pickerViews is null at dismissal. Otherwise focus returns to input.
        receiver.pickerViews!!.run {
            input.requestFocus()
        }
    }

}
