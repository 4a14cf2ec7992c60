package app.signup

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu

/**
 * Copies the clicked menu item's title into the building field; requires the fragment's binding
 * to be non-null.
 */
internal class MenuItemSelectionListener(private val fragment: SignUpAccountInfoFragment) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        fragment.binding!!.textInputEditBuilding.setText(item.title)
        return true
    }
}
