/*
 * Builds the app's light Material 3 colour scheme from the palette and exposes it under two names.
 */
package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

/**
 * Primary and tertiary share paletteColor1, and paletteColor4 fills the secondary and tertiary
 * containers, the background, the surface, the surface variant and the surface tint, so those
 * areas share one tone.
 */
object TextStyles {

    // The colours not named here keep the Material defaults
    @JvmField
    val baseTextStyle: ColorScheme = lightColorScheme(
        primary = PaletteColors.paletteColor1,
        onPrimary = Color.White,
        primaryContainer = Color.White,
        onPrimaryContainer = Color.Black,
        secondary = PaletteColors.paletteColor9,
        onSecondary = Color.Black,
        secondaryContainer = PaletteColors.paletteColor4,
        onSecondaryContainer = Color.Black,
        tertiary = PaletteColors.paletteColor1,
        onTertiary = Color.White,
        tertiaryContainer = PaletteColors.paletteColor4,
        onTertiaryContainer = Color.Black,
        background = PaletteColors.paletteColor4,
        onBackground = Color.Black,
        surface = PaletteColors.paletteColor4,
        onSurface = Color.Black,
        surfaceVariant = PaletteColors.paletteColor4,
        onSurfaceVariant = Color.Black,
        surfaceTint = PaletteColors.paletteColor4,
        error = PaletteColors.paletteColor2,
        onError = Color.White
    )

    /**
     * This is assigned by reference, so both fields always hold the one ColorScheme built above.
     */
    @JvmField
    val defaultTextStyle: ColorScheme = baseTextStyle
}
