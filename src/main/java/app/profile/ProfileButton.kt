package app.profile

import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.foundation.layout.l0_2
import androidx.compose.foundation.layout.n0_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.foundation.layout.y_2
import androidx.compose.runtime.j4_2
import androidx.compose.runtime.n_2
import app.di3.DrawableResources
import app.theme.PaletteColors
import composeui.y0_2
import r1.a0_2
import r1.d1_2
import r1.f1_2
import r1.k2_2
import r1.q0_2
import r1.s0_2

class ProfileButton(@JvmField val tinted: Boolean) : Function3<l0_2, n_2, Int, Unit> {
    override fun invoke(scope: l0_2, composer: n_2, changed: Int) {
        // Unchanged input with skipping allowed reuses the previous output.
        if ((changed and 0x11) == 16 && composer.h()) {
            composer.C()
        } else {
            val center = k1.c_2.a_2.h
            val modifierCompanion = k1.i_2.a_2.a
            val fillMax = n0_2.c
            val outerPolicy = androidx.compose.foundation.layout.d_2.e(center, false)
            val outerKeyHash = composer.F()
            val outerLocals = composer.m()
            val outerModifier = k1.h_2.c(composer, fillMax)
            val nodeFactory = j2.e_2.a_2.b_4
            // Node setup needs an applier; without one this throws before anything is emitted.
            if (composer.i() == null) {
                androidx.compose.runtime.l_2.b()
                throw NullPointerException()
            }
            composer.z()
            // Create the node on first insertion, reuse it on recomposition.
            if (composer.e()) {
                composer.A(nodeFactory)
            } else {
                composer.n()
            }
            val setMeasurePolicy = j2.e_2.a_2.e
            j4_2.a(composer, outerPolicy, setMeasurePolicy)
            val setLocals = j2.e_2.a_2.d_4
            j4_2.a(composer, outerLocals, setLocals)
            val setKeyHash = j2.e_2.a_2.f
            // The key hash is rewritten only on insertion or when it changed.
            if (composer.e() || composer.v() != outerKeyHash) {
                p0_2.a(outerKeyHash, composer, outerKeyHash, setKeyHash)
            }
            val setModifier = j2.e_2.a_2.c_4
            j4_2.a(composer, outerModifier, setModifier)
            // The inner box centers the profile image inside the bordered circle.
            val innerAlignment = k1.c_2.a_2.e
            val iconSize = AuthInterceptor.buttonSize
            val sizedModifier = n0_2.i(modifierCompanion, iconSize)
            val borderColor = d1_2.d
            val shape = o0.f_2.a
            val borderBrush = k2_2(borderColor)
            // The border is drawn at width 1 around the sized icon before clipping to the same
            // shape, so outline and clip line up.
            val innerModifier = o1.f_2.a(
                y_2.f(sizedModifier.i(BorderModifierNodeElement(1f, borderBrush, shape)), 0.5f),
                shape
            )
            val innerPolicy = androidx.compose.foundation.layout.d_2.e(innerAlignment, false)
            val innerKeyHash = composer.F()
            val innerLocals = composer.m()
            val innerNodeModifier = k1.h_2.c(composer, innerModifier)
            // Second nested node; it goes through the same setup steps as the outer one.
            if (composer.i() == null) {
                androidx.compose.runtime.l_2.b()
                throw NullPointerException()
            }
            composer.z()
            if (composer.e()) {
                composer.A(nodeFactory)
            } else {
                composer.n()
            }
            j4_2.a(composer, innerPolicy, setMeasurePolicy)
            j4_2.a(composer, innerLocals, setLocals)
            if (composer.e() || composer.v() != innerKeyHash) {
                p0_2.a(innerKeyHash, composer, innerKeyHash, setKeyHash)
            }
            j4_2.a(composer, innerNodeModifier, setModifier)
            val profilePainter = o2.b_2.a(composer, DrawableResources.profile_22)
            val contentScale = h2.j_2.a_2.b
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
            y0_2.a(profilePainter, null, n0_2.i(modifierCompanion, iconSize), null, contentScale, 0.0f, colorFilter, composer, 25008, 40)
            // Closes the inner node, then the outer one, matching the two z() calls.
            composer.p()
            composer.p()
        }
    }
}
