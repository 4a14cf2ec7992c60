/*
 * Handles a popup menu choice for a drop-down field: it shows the chosen title, maps that title
 * back to a list item, and reports the old and new values.
 */
package app.ui

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import com.jalletia.one.viewxt.TextInputDropDown

class DropDownItemClickListener(
    private val dropDown: TextInputDropDown,
    private val items: List<*>
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        dropDown.setText(item.title)
        val prevSelection: Any? = dropDown.value
        // Items are compared by their transformed text, so the first match wins; if nothing
        // matches, the value becomes null.
        val newSelection: Any? = items.find { dropDown.textTransformation(it) == item.title }
        dropDown.value = newSelection
        dropDown.onItemSelectedListener(prevSelection, newSelection)
        return true
    }
}
