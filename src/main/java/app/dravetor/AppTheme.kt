package app.dravetor

import mu.KotlinLogging

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.booking.ui.AlertDialogColorScheme
import app.booking.ui.AlertDialogTypography
import app.booking.ui.LocalBookingColors
import app.booking.ui.LocalBookingTheme

val eventTracker = KotlinLogging.logger {}

@Composable
fun AppTheme(
    spec: ThemeSpec = LocalThemeSpec.current,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val colors = spec.colors(darkTheme)
    val alertDialogColors =
        AlertDialogColorScheme(name = "AppTheme", light = colors.primary, dark = colors.onPrimary)

    eventTracker.debug { alertDialogColors }

    val typography = spec.typography()
    val alertDialogTypography = AlertDialogTypography(
        name = "AppTheme",
        bodyLarge = typography.titleMedium,
        titleMedium = typography.bodyMedium,
        titleLarge = typography.bodyMedium,
        titleSmall = typography.bodyMedium,
        labelLarge = typography.bodyMedium,
    )

    eventTracker.debug { alertDialogTypography }

    CompositionLocalProvider(
        LocalBookingColors provides alertDialogColors,
        LocalBookingTheme provides alertDialogTypography,
    ) {
        val providedColors = LocalBookingColors.current
        eventTracker.debug { providedColors }
        val providedTypography = LocalBookingTheme.current
        eventTracker.debug { providedTypography }
        MaterialTheme(
            colorScheme = colors,
            typography = typography,
            content = content,
        )
    }
}
