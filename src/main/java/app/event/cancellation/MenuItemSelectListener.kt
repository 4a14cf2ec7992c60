/*
 * Applies a popup menu choice to the editor by writing the item title into the field and storing
 * the matching SystemData on the fragment. The choice is then logged on actionQueue.
 */
package app.event.cancellation

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import app.flow.logging.FlowLogMessage
import com.google.android.material.textfield.TextInputEditText
import com.jalletia.one.common.model.SystemData

class MenuItemSelectListener(
    private val editText: TextInputEditText,
    private val fragment: EventEditorFragment,
    private val systemDataList: List<SystemData>
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        editText.setText(item.title)
        // The first entry whose label equals the title wins, and no match sets systemData to null.
        fragment.systemData = systemDataList.firstOrNull { it.label == item.title }
        fragment.actionQueue.debug(
            FlowLogMessage(fragment, 4)
        )
        // Returning true marks the click as handled.
        return true
    }
}
