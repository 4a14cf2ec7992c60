/*
 * AppTheme takes colors and typography from a ThemeSpec, by default the one in LocalThemeSpec
 * together with the system dark-mode setting. From them it derives alert dialog color and
 * typography objects and provides both through composition locals. It then wraps content in
 * MaterialTheme, logging each value at debug level.
 */
package app.dravetor

import mu.KotlinLogging

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.booking.ui.AlertDialogColorScheme
import app.booking.ui.AlertDialogTypography
import app.booking.ui.LocalAlertDialogColorScheme
import app.booking.ui.LocalAlertDialogTypography

/**
 * KotlinLogging evaluates the message lambdas only when debug logging is enabled.
 */
val eventTracker = KotlinLogging.logger {}

@Composable
fun AppTheme(
    spec: ThemeSpec = LocalThemeSpec.current,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val colors = spec.colors(darkTheme)
    // Dialog colors carry only the primary and onPrimary roles.
    val alertDialogColors =
        AlertDialogColorScheme(name = "AppTheme", primary = colors.primary, onPrimary = colors.onPrimary)

    eventTracker.debug { alertDialogColors }

    val typography = spec.typography()
    // Message and all three buttons share bodyMedium; only the title differs.
    val alertDialogTypography = AlertDialogTypography(
        name = "AppTheme",
        title = typography.titleMedium,
        message = typography.bodyMedium,
        primaryButton = typography.bodyMedium,
        secondaryButton = typography.bodyMedium,
        tertiaryButton = typography.bodyMedium,
    )

    eventTracker.debug { alertDialogTypography }

    CompositionLocalProvider(
        LocalAlertDialogColorScheme provides alertDialogColors,
        LocalAlertDialogTypography provides alertDialogTypography,
    ) {
        // Read back inside the provider, so the logged values are exactly what content sees.
        val providedColors = LocalAlertDialogColorScheme.current
        eventTracker.debug { providedColors }
        val providedTypography = LocalAlertDialogTypography.current
        eventTracker.debug { providedTypography }
        MaterialTheme(
            colorScheme = colors,
            typography = typography,
            content = content,
        )
    }
}
