package app.booking.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Typography
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme2.AppColors

/**
 * The alert dialog's colours, shapes and text styles for a composition subtree. AppTheme provides
 * them; outside a provider each falls back to the app's default set below.
 */
val LocalAlertDialogColorScheme = staticCompositionLocalOf {
    AlertDialogColorScheme(name = "Default", primary = AppColors.primary, onPrimary = Color.White)
}

val LocalAlertDialogShapes = staticCompositionLocalOf {
    AlertDialogShapes(
        name = "Default",
        frame = RoundedCornerShape(12.dp),
        primaryButton = AlertDialogComponentsShape,
        secondaryButton = AlertDialogComponentsShape,
        tertiaryButton = AlertDialogComponentsShape
    )
}

val LocalAlertDialogTypography = staticCompositionLocalOf {
    val base = Typography()
    AlertDialogTypography(
        name = "Default",
        title = base.titleLarge.copy(fontWeight = FontWeight.SemiBold),
        message = base.bodyMedium,
        primaryButton = base.labelLarge,
        secondaryButton = base.labelLarge,
        tertiaryButton = base.labelLarge
    )
}

/** The 5dp corner used by the dialog's buttons. */
private val AlertDialogComponentsShape = RoundedCornerShape(5.dp)
