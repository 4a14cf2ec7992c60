/*
 * Holds a dialog's container and content colours, with a toString that prints each through Color's
 * own toString.
 */
package app.booking.ui

import androidx.compose.ui.graphics.Color

data class AlertDialogColors(
    val containerColor: Color,
    val contentColor: Color,
) {

    override fun toString(): String {
        val containerStr = containerColor.toString()
        val contentStr = contentColor.toString()
        return "AlertDialogColors(containerColor=$containerStr, contentColor=$contentStr)"
    }
}
