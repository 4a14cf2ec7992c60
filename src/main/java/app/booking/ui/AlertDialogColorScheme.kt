/*
 * Pairs a named scheme with a primary colour and its onPrimary colour; toString builds its text
 * from each Color's own toString.
 */
package app.booking.ui

import androidx.compose.ui.graphics.Color

data class AlertDialogColorScheme(
    val name: String,
    val primary: Color,
    val onPrimary: Color,
) {

    override fun toString(): String {
        val primaryColor = primary.toString()
        val onPrimaryColor = onPrimary.toString()
        return "AlertDialogColorScheme(name=$name, primary=$primaryColor, onPrimary=$onPrimaryColor)"
    }
}
