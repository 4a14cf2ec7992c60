package app.ui

import android.view.View
import androidx.appcompat.widget.PopupMenu

/** Opens the list of minutes when the keyboard-mode minute field gets the focus. */
class MinuteFocusListener(val popup: PopupMenu) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) popup.show()
    }
}
