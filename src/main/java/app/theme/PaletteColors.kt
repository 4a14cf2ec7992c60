/*
 * Holds the app's fixed colour constants, which TextStyles maps onto Material roles.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Color takes 0xAARRGGBB, and each value starts with FF, so every colour is fully opaque.
 */
object PaletteColors {

    val paletteColor1 = Color(0xFF3C5469)

    val paletteColor2 = Color(0xFF8A2929)

    val paletteColor3 = Color(0xFFEA5455)

    val paletteColor4 = Color(0xFFFCFBFB)

    val paletteColor5 = Color(0xFFC4C4C4)

    val paletteColor6 = Color(0xFF737373)

    val paletteColor7 = Color(0xFFD9D9D9)

    val paletteColor8 = Color(0xFFF3F3F3)

    val paletteColor9 = Color(0xFFDBD6C7)

    val paletteColor10 = Color(0xFF363636)

    val paletteColor11 = Color(0xFF626468)

    val paletteColor12 = Color(0xFFAAAAAA)

    val paletteColor13 = Color(0xFFD1D3D4)

}
