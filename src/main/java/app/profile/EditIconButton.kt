package app.profile

import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.layout.l0_2
import androidx.compose.runtime.n_2
import app.di3.DrawableResources
import app.theme.PaletteColors
import composeui.y0_2
import r1.a0_2
import r1.f1_2
import r1.q0_2
import r1.s0_2

class EditIconButton(@JvmField val tinted: Boolean) : Function3<l0_2, n_2, Int, Unit> {
    override fun invoke(scope: l0_2, composer: n_2, changed: Int) {
        // Skips recomposition when nothing changed and the composer allows it.
        if ((changed and 0x11) == 16 && composer.h()) {
            composer.C()
        } else {
            val editPainter = o2.b_2.a(composer, DrawableResources.ic_system_edit_small)
            val colorFilter: q0_2?
            if (tinted) {
                val color = PaletteColors.accent
                colorFilter = q0_2(
                    color, 5,
                    if (Build.VERSION.SDK_INT >= 29) s0_2.a.a(color, 5) else PorterDuffColorFilter(f1_2.g(color), a0_2.b(5))
                )
            } else {
                colorFilter = null
            }
            y0_2.a(editPainter, null, null, null, null, 0.0f, colorFilter, composer, 48, 60)
        }
    }
}
