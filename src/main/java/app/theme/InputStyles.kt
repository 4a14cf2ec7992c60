package app.theme

import f3.u_2

import r2.f0_2
import r2.t_2

import w2.e0_2

object InputStyles {

    /**
     * Input text and its error text share a 16 line height, while hint uses 14.
     */
    @JvmField
    val inputStyle: f0_2 = f0_2(
        0L,
        u_2.b(14),
        e0_2.e,
        FontFamilies.gothamFontFamily,
        0L,
        null,
        0,
        u_2.b(16),
        null,
        16646105
    )

    /**
     * Hint alone passes a t_2 instance; the others pass null.
     */
    @JvmField
    val hintStyle: f0_2 = f0_2(
        0L,
        u_2.b(14),
        e0_2.d,
        FontFamilies.gothamFontFamily,
        0L,
        null,
        0,
        u_2.b(14),
        t_2(),
        16121817
    )

    /**
     * Error text is 10 against 16 line height, leaving space above.
     */
    @JvmField
    val errorStyle: f0_2 = f0_2(
        0L,
        u_2.b(10),
        e0_2.d,
        FontFamilies.gothamFontFamily,
        0L,
        null,
        0,
        u_2.b(16),
        null,
        16646105
    )
}
