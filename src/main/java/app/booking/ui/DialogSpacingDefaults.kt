/*
 * Holds a dialog spacing of 2 horizontal and 1 vertical.
 */
package app.booking.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

object DialogSpacingDefaults {

    private val padding = PaddingValues(horizontal = 4.dp, vertical = 2.dp)

    /**
     * Same numbers as AlertDialogDefaults.defaultSpacing, yet a distinct object, so == between
     * them is false.
     */
    val spacing = DialogSpacing(2f, 1f)
}
