/*
 * Groups a named set of rounded-corner shapes for a dialog's frame and its three buttons.
 */
package app.booking.ui

import androidx.compose.foundation.shape.RoundedCornerShape

data class AlertDialogShapes(
    val name: String,
    val frame: RoundedCornerShape,
    val primaryButton: RoundedCornerShape,
    val secondaryButton: RoundedCornerShape,
    val tertiaryButton: RoundedCornerShape
)
