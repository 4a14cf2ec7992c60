package app.signup

import android.view.MenuItem
import androidx.appcompat.widget.y0_2

/**
 * Copies the clicked menu item's title into the title field; requires a live binding.
 */
internal class MenuItemTitleListener(private val fragment: SignUpAccountInfoFragment) : y0_2.b_2 {
    override fun onMenuItemClick(item: MenuItem) {
        fragment.binding!!.titleField.setText(item.title)
    }
}
