package app.theme

import r1.d1_2

import w0.y_2
import w0.z_2

object TextStyles {

    // The two trailing ints are the masks of parameters left at their defaults
    @JvmField
    val baseTextStyle: y_2 = z_2.c(
        PaletteColors.paletteColor1,
        d1_2.d,
        d1_2.d,
        d1_2.b,
        0L,
        PaletteColors.paletteColor9,
        d1_2.b,
        PaletteColors.paletteColor4,
        d1_2.b,
        PaletteColors.paletteColor1,
        d1_2.d,
        PaletteColors.paletteColor4,
        d1_2.b,
        PaletteColors.paletteColor4,
        d1_2.b,
        PaletteColors.paletteColor4,
        d1_2.b,
        PaletteColors.paletteColor4,
        d1_2.b,
        PaletteColors.paletteColor4,
        0L,
        0L,
        PaletteColors.paletteColor2,
        d1_2.d,
        0L,
        0L,
        0L,
        0L,
        0L,
        0L,
        0L,
        0L,
        0L,
        0L,
        -13631472,
        15
    )

    /**
     * Same instance as baseTextStyle, so the two can never diverge.
     */
    @JvmField
    val defaultTextStyle: y_2 = baseTextStyle
}
