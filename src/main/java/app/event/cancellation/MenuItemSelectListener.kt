package app.event.cancellation

import android.view.MenuItem
import androidx.appcompat.widget.y0_2
import app.flow.logging.FlowLogMessage
import com.google.android.material.textfield.TextInputEditText
import com.jalletia.one.common.model.SystemData

/**
 * Puts the chosen menu title into the field and selects the system data whose label matches it; no
 * match sets null.
 */
class MenuItemSelectListener(
    private val editText: TextInputEditText,
    private val fragment: EventEditorFragment,
    private val systemDataList: List<SystemData>
) : y0_2.b_2 {
    override fun onMenuItemClick(item: MenuItem) {
        editText.setText(item.title)
        // When several entries share a label, the first one wins.
        fragment.systemData = systemDataList.firstOrNull { it.label == item.title }
        fragment.actionQueue.dispatch(
            FlowLogMessage(fragment, 4)
        )
    }
}
