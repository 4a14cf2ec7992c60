/*
 * Bundles the three ToggleState values of a dialog's buttons; serializable.
 */
package app.booking.ui

import java.io.Serializable

data class AlertDialogButtonStates(
    val primary: ToggleState,
    val secondary: ToggleState,
    val tertiary: ToggleState,
) : Serializable {
}
