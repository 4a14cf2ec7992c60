/*
 * Saves any AlertDialogButtonStates as one fixed string, ignoring the value's contents.
 */
package app.booking.ui

import androidx.compose.runtime.saveable.SaverScope

class ToggleStateSaver: (SaverScope, AlertDialogButtonStates) -> Any {
    override fun invoke(saverScope: SaverScope, value: AlertDialogButtonStates): Any {
        return "nothing"
    }
}
