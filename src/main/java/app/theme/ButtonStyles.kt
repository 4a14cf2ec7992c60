package app.theme

import c3.h_2

import f3.u_2

import r2.f0_2

import w2.e0_2

object ButtonStyles {

    /**
     * Both button styles differ only in the h_2 value.
     */
    @JvmField
    val buttonStyle: f0_2 = f0_2(
        0L,
        u_2.b(16),
        e0_2.e,
        FontFamilies.gothamFontFamily,
        0L,
        h_2.b,
        0,
        u_2.b(18),
        null,
        16642009
    )

    /**
     * Same size, weight and mask as buttonStyle.
     */
    @JvmField
    val secondaryButtonStyle: f0_2 = f0_2(
        0L,
        u_2.b(16),
        e0_2.e,
        FontFamilies.gothamFontFamily,
        0L,
        h_2.c,
        0,
        u_2.b(18),
        null,
        16642009
    )
}
