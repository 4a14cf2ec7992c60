/*
 * Copies the chosen popup menu title into the input field, stores the SystemData with a matching
 * label on the creation fragment, and logs a debug entry.
 */
package app.booking

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import app.ui.ResourceLogSupplier
import com.google.android.material.textfield.TextInputEditText
import com.jalletia.one.common.model.SystemData

class SystemDataMenuListener(private val input: TextInputEditText, private val fragment: BookingCreationFragment, private val systemDataList: List<SystemData>) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(clickedItem: MenuItem): Boolean {
        this.input.setText(clickedItem.getTitle())
        // The first SystemData whose label equals the title wins. If none matches, systemData
        // becomes null.
        val selectedSystemData: SystemData? = systemDataList.firstOrNull { it.label == clickedItem.getTitle() }
        fragment.systemData = selectedSystemData
        fragment.validationState.debug(ResourceLogSupplier(fragment, 1))
        return true
    }
}
