/*
 * Builds the app's light Material 3 colour scheme from AppColors and supplies a composable wrapper
 * that installs it. The wrapper also publishes alert dialog colours, shapes and typography through
 * composition locals. Those locals are set first, then MaterialTheme wraps the content, so
 * everything inside sees both the Material theme and the dialog styles.
 */
package app.theme2

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import app.booking.ui.AlertDialogColorScheme
import app.booking.ui.AlertDialogShapes
import app.booking.ui.AlertDialogTypography
import app.booking.ui.LocalAlertDialogColorScheme
import app.booking.ui.LocalAlertDialogShapes
import app.booking.ui.LocalAlertDialogTypography
import mu.KotlinLogging

object AppTheme {
    private val logger = KotlinLogging.logger {}
    /**
     * Roles left unnamed here keep lightColorScheme's defaults. Tertiary repeats primary,
     * positionIndicator serves as secondary, and background, surface, surfaceVariant and
     * surfaceTint all share primaryContainer.
     */
    val defaultColorScheme = lightColorScheme(
        primary = AppColors.primary,
        onPrimary = Color.White,
        primaryContainer = Color.White,
        onPrimaryContainer = Color.Black,
        secondary = AppColors.positionIndicator,
        onSecondary = Color.Black,
        secondaryContainer = Color.White,
        onSecondaryContainer = Color.Black,
        tertiary = AppColors.primary,
        onTertiary = Color.White,
        tertiaryContainer = Color.White,
        onTertiaryContainer = Color.Black,
        background = AppColors.primaryContainer,
        onBackground = Color.Black,
        surface = AppColors.primaryContainer,
        onSurface = Color.Black,
        surfaceVariant = AppColors.primaryContainer,
        onSurfaceVariant = Color.Black,
        surfaceTint = AppColors.primaryContainer,
        error = AppColors.secondary,
        onError = Color.White
    )

    /**
     * The shapes default reads MaterialTheme.shapes at the call site, so a nested call keeps the
     * enclosing theme's shapes, while typography defaults to TypographyDefaults rather than the
     * enclosing theme. A nested ProvideTheme given null dialog arguments inherits the outer dialog
     * styles through the locals.
     */
    @Composable
    fun ProvideTheme(
        colorScheme: ColorScheme = defaultColorScheme,
        alertColorScheme: AlertDialogColorScheme? = null,
        shapes: Shapes = MaterialTheme.shapes,
        alertShapes: AlertDialogShapes? = null,
        typography: Typography = TypographyDefaults.typography,
        alertTypography: AlertDialogTypography? = null,
        content: @Composable () -> Unit
    ) {
        // The dialog locals are provided before MaterialTheme so that the reads below and all of
        // content see these values; a null argument keeps the value provided above (or the
        // default).
        CompositionLocalProvider(
            LocalAlertDialogColorScheme provides (alertColorScheme ?: LocalAlertDialogColorScheme.current),
            LocalAlertDialogShapes provides (alertShapes ?: LocalAlertDialogShapes.current),
            LocalAlertDialogTypography provides (alertTypography ?: LocalAlertDialogTypography.current)
        ) {
            // Logs each dialog style once per change: each remember is keyed on the value read just
            // above.
            val currentColorScheme = LocalAlertDialogColorScheme.current
            // The remember result is discarded; it is used only so the debug line runs when its
            // key changes, and the message lambda is built only if debug logging is on.
            remember(currentColorScheme) { logger.debug { "ProvideTheme: alertDialogColorScheme = $currentColorScheme" } }
            val currentShapes = LocalAlertDialogShapes.current
            remember(currentShapes) { logger.debug { "ProvideTheme: alertDialogShapes = $currentShapes" } }
            val currentTypography = LocalAlertDialogTypography.current
            remember(currentTypography) { logger.debug { "ProvideTheme: alertDialogTypography = $currentTypography" } }
            // The arguments are positional and follow MaterialTheme's parameter order (colour
            // scheme, shapes, typography, content), so reordering them would break the call.
            MaterialTheme(
                colorScheme,
                shapes,
                typography,
                content
            )
        }
    }
}
