package app.signup

import android.view.MenuItem
import androidx.appcompat.widget.y0_2

/**
 * Copies the clicked menu item's title into the selection field; requires the fragment's binding
 * to be non-null.
 */
internal class MenuItemSelectionListener(private val fragment: SignUpAccountInfoFragment) : y0_2.b_2 {
    override fun onMenuItemClick(item: MenuItem) {
        fragment.binding!!.selectionField.setText(item.title)
    }
}
