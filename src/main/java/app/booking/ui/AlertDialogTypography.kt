package app.booking.ui

import r2.f0_2

/**
 * A named set of text styles for the dialog title, message and three buttons.
 */
data class AlertDialogTypography(
    val name: String,
    val title: f0_2,
    val message: f0_2,
    val primaryButton: f0_2,
    val secondaryButton: f0_2,
    val tertiaryButton: f0_2
)
