package app.booking.ui

import o0.e_2

/**
 * A named set of shapes for the dialog frame and its three buttons.
 */
data class AlertDialogShapes(
    val name: String,
    val frame: e_2,
    val primaryButton: e_2,
    val secondaryButton: e_2,
    val tertiaryButton: e_2
)
