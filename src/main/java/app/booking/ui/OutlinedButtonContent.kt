package app.booking.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

internal class OutlinedButtonContent(
    private val outlined: Boolean,
    private val content: f1.a_2,
    private val state: w0.a_2
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        var dirty = changed
        // When the caller left the row scope bits unset, records whether the scope changed (4) or
        // not (2).
        if ((changed and 6) == 0) {
            dirty = dirty or (if (composer.J(rowScope)) 4 else 2)
        }
        // Skips all work when nothing changed and the composer allows skipping.
        if ((dirty and 0x13) == 18 && composer.h()) {
            composer.C()
        } else if (outlined.not()) {
            composer.K(1437147049)
            // Passes only the row scope bits on to the content.
            content.invoke(rowScope, composer, dirty and 14)
            composer.E()
        } else {
            composer.K(1437196370)
            composer.K(-1200562930)
            // Light containers get the themed indicator colour, dark ones the fixed fallback colour.
            val borderColor = if (r1.f1_2.f(state.a) > 0.5f) {
                // Only the light branch reads the colour scheme, inside its own group so both
                // branches keep a stable group structure.
                val colorScheme = composer.k(w0.z_2.a_5)
                w0.z_2.b(colorScheme, x0.k_2.a)
            } else {
                r1.d1_2.d
            }
            composer.E()
            // Draws the loading indicator at the fixed size and stroke width in place of the
            // button content.
            w0.x0_2.a(
                androidx.compose.foundation.layout.n0_2.i(k1.i_2.a_2.a, LoadingIndicatorSize),
                borderColor,
                LoadingIndicatorStrokeWidth,
                0L,
                0,
                composer,
                390
            )
            composer.E()
        }
    }
}
