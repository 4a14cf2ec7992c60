package app.booking.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme2.AppColors

val contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp)

/** Filled button in the dialog colour scheme's primary / onPrimary. */
@Composable
fun primaryColors(): ButtonColors {
    val scheme = BookingComponents.LocalBookingColors.current
    return ButtonDefaults.buttonColors(containerColor = scheme.primary, contentColor = scheme.onPrimary)
}

/** The confirm button of a dialog: the same colours as [primaryColors]. */
@Composable
fun confirmButtonColors(): ButtonColors = primaryColors()

@Composable
fun secondaryColors(): ButtonColors =
    ButtonDefaults.buttonColors(containerColor = AppColors.surface, contentColor = Color.Black)

/**
 * A button with a clear container and the dialog's primary as content colour.
 */
@Composable
fun disabledColors(): ButtonColors {
    val primary = BookingComponents.LocalBookingColors.current.primary
    return ButtonDefaults.buttonColors().copy(
        containerColor = Color.Transparent,
        contentColor = primary,
        disabledContainerColor = Color.Transparent,
        disabledContentColor = primary.copy(alpha = 0.38f),
    )
}

@Composable
fun textColors(): ButtonColors = ButtonDefaults.textButtonColors(contentColor = AppColors.outline)

/**
 * A single alert button gets 8 end padding instead of 16; the other sides are fixed at 16, 24 and
 * 16.
 */
fun dialogPadding(isOneAlertButton: Boolean): PaddingValues {
    val endPadding = if (isOneAlertButton) 8.dp else 16.dp
    return PaddingValues(16.dp, 24.dp, endPadding, 16.dp)
}
