/*
 * Holds a named set of text styles for a dialog's title, message and three buttons.
 */
package app.booking.ui

import androidx.compose.ui.text.TextStyle

data class AlertDialogTypography(
    val name: String,
    val title: TextStyle,
    val message: TextStyle,
    val primaryButton: TextStyle,
    val secondaryButton: TextStyle,
    val tertiaryButton: TextStyle
)
