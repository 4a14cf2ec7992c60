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
import app.booking.ui.BookingComponents
import mu.KotlinLogging

/**
 * Installs the app's Material theme and the booking dialog styles for a subtree of composables.
 */
object AppTheme {
    val themeLocal = LazyFactory.compositionLocalOf {

    }
    /**
     * Secondary maps to positionIndicator rather than AppColors.secondary, which is used only as
     * the error colour; background, surface and surfaceVariant all share primaryContainer.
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

    @Composable
    fun ProvideTheme(
        colorScheme: ColorScheme = defaultColorScheme,
        alertColorScheme: AlertDialogColorScheme?,
        shapes: Shapes = MaterialTheme.shapes,
        alertShapes: AlertDialogShapes?,
        typography: Typography = TypographyDefaults.typography,
        alertTypography: AlertDialogTypography?,
        content: @Composable () -> Unit
    ) {
        // The booking locals are provided before MaterialTheme so that the reads below and all of
        // content see these values; a null argument is provided as null, not replaced with a
        // default.
        CompositionLocalProvider(
            BookingComponents.LocalBookingColors provides alertColorScheme,
            BookingComponents.LocalBookingDimens provides alertShapes,
            BookingComponents.LocalBookingTheme provides alertTypography
        ) {
            // Hand the provided booking styles to the shared channel as lazily read values
            val currentColorScheme = BookingComponents.LocalBookingColors.current
            // Each remember is keyed on the value read just above, so a new lambda is passed to
            // themeLocal only when that booking style changes; otherwise the same lambda is reused
            // across recompositions.
            themeLocal.updateValue(remember(currentColorScheme) { { currentColorScheme } })
            val currentShapes = BookingComponents.LocalBookingDimens.current
            themeLocal.updateValue(remember(currentShapes) { { currentShapes } })
            val currentTypography = BookingComponents.LocalBookingTheme.current
            themeLocal.updateValue(remember(currentTypography) { { currentTypography } })
            // Arguments are passed by position, so their order must stay colorScheme, shapes,
            // typography, content to match MaterialTheme's parameters.
            MaterialTheme(
                colorScheme,
                shapes,
                typography,
                content
            )
        }
    }
}
