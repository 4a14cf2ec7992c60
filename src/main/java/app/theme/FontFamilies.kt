package app.theme

import app.di3.Resources2.FontResources

import w2.e0_2
import w2.n_2
import w2.u_2
import w2.v_2

object FontFamilies {
    /**
     * Each weight appears twice, flagged 12 for upright and 8 for italic files.
     */
    @JvmField
    val gothamFontFamily: v_2 = v_2(
        arrayOf<n_2>(
            u_2.a(
                FontResources.gotham_regular,
                e0_2.g_3,
                12
            ),
            u_2.a(
                FontResources.gotham_regular_italic,
                e0_2.g_3,
                8
            ),
            u_2.a(
                FontResources.gotham_semi_bold,
                e0_2.i,
                12
            ),
            u_2.a(
                FontResources.gotham_semi_bold_italic,
                e0_2.i,
                8
            ),
            u_2.a(
                FontResources.gotham_bold,
                e0_2.j,
                12
            ),
            u_2.a(
                FontResources.gotham_bold_italic,
                e0_2.j,
                8
            )
        ).asList()
    )
}
