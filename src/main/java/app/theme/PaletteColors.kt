package app.theme

import r1.f1_2

/**
 * Colors are ARGB longs; every value here has alpha FF, so all are fully opaque.
 */
object PaletteColors {

    @JvmField
    val paletteColor1 = f1_2.c(0xFF3C5469)

    init {
        // The result is discarded; init blocks run in textual order with the property
        // initializers, so moving one changes only evaluation order.
        f1_2.c(0xFF2B8200)
    }

    @JvmField
    val paletteColor2 = f1_2.c(0xFF8A2929)

    init {
        f1_2.c(0xFFE30613)
    }

    @JvmField
    val paletteColor3 = f1_2.c(0xFFEA5455)

    @JvmField
    val paletteColor4 = f1_2.c(0xFFFCFBFB)

    /**
     * Three conversions whose results are never stored or read.
     */
    init {
        f1_2.c(0xFFF5C3C3)
        f1_2.c(0xFFF9EBEB)
        f1_2.c(0xFFF1EEEA)
    }

    @JvmField
    val paletteColor5 = f1_2.c(0xFFC4C4C4)

    @JvmField
    val paletteColor6 = f1_2.c(0xFF737373)

    init {
        f1_2.c(0xFF8A8A8A)
    }

    @JvmField
    val paletteColor7 = f1_2.c(0xFFD9D9D9)

    @JvmField
    val paletteColor8 = f1_2.c(0xFFF3F3F3)

    @JvmField
    val paletteColor9 = f1_2.c(0xFFDBD6C7)

    @JvmField
    val paletteColor10 = f1_2.c(0xFF363636)

    init {
        f1_2.c(0xFF747474)
    }

    @JvmField
    val paletteColor11 = f1_2.c(0xFF626468)

    @JvmField
    val paletteColor12 = f1_2.c(0xFFAAAAAA)

    @JvmField
    val paletteColor13 = f1_2.c(0xFFD1D3D4)

}
