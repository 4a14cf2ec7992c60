package app.dravetor

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.booking.ui.AlertDialogColorScheme
import app.booking.ui.AlertDialogTypography
import app.booking.ui.LocalBookingColors
import app.booking.ui.LocalBookingTheme
import oi.b_2

val eventTracker = b_2.a {}

@Composable
fun AppTheme(
    spec: ThemeSpec = LocalThemeSpec.current,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val colors = spec.colors(darkTheme)
    val alertDialogColors =
        AlertDialogColorScheme(name = "AppTheme", light = colors.primary, dark = colors.onPrimary)

    eventTracker.b { alertDialogColors }

    val typography = spec.typography()
    val alertDialogTypography = AlertDialogTypography(
        name = "AppTheme",
        bodyLarge = typography.titleMedium,
        titleMedium = typography.bodyMedium,
        titleLarge = typography.bodyMedium,
        titleSmall = typography.bodyMedium,
        labelLarge = typography.bodyMedium,
    )

    eventTracker.b { alertDialogTypography }

    CompositionLocalProvider(
        LocalBookingColors provides alertDialogColors,
        LocalBookingTheme provides alertDialogTypography,
    ) {
        val providedColors = LocalBookingColors.current
        eventTracker.b { providedColors }
        val providedTypography = LocalBookingTheme.current
        eventTracker.b { providedTypography }
        MaterialTheme(
            colorScheme = colors,
            typography = typography,
            content = content,
        )
    }
}
