package app.signup

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu

/**
 * Copies the clicked menu item's title into the office field; requires a live binding.
 */
internal class MenuItemTitleListener(private val fragment: SignUpAccountInfoFragment) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        fragment.binding!!.textInputEditOffice.setText(item.title)
        return true
    }
}
