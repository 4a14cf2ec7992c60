package app.ui

import android.view.View
import androidx.appcompat.widget.PopupMenu

/** Opens the list of hours when the keyboard-mode hour field gets the focus. */
class HourFocusListener(val popup: PopupMenu) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) popup.show()
    }
}
