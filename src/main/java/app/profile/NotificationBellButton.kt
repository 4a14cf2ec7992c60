package app.profile

import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.layout.l0_2
import androidx.compose.foundation.layout.n0_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.foundation.layout.y_2
import androidx.compose.runtime.j4_2
import androidx.compose.runtime.n_2
import app.di3.DrawableResources
import app.di3.StringIds
import app.theme.PaletteColors
import f3.u_2
import composeui.y0_2
import r1.a0_2
import r1.d1_2
import r1.f1_2
import r1.q0_2
import r1.s0_2
import r2.f0_2
import w0.m1_2
import w2.e0_2

class NotificationBellButton(@JvmField val tinted: Boolean, @JvmField val count: Int) :
    Function3<l0_2, n_2, Int, Unit> {
    override fun invoke(scope: l0_2, composer: n_2, changed: Int) {
        // Skip when the change bits say nothing changed and the composer allows skipping; the bell
        // and badge are then left as last composed.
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
            // Needs an applier to build layout nodes; without one this call throws before any node
            // is emitted.
            if (composer.i() == null) {
                androidx.compose.runtime.l_2.b()
                throw NullPointerException()
            }
            composer.z()
            // A new node is created only on first insertion; on recomposition the existing node is
            // reused and only its properties are set.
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
            // The key hash is written on insertion or when it differs from the stored one, so
            // unchanged hashes cost no update.
            if (composer.e() || composer.v() != outerKeyHash) {
                p0_2.a(outerKeyHash, composer, outerKeyHash, setKeyHash)
            }
            val setModifier = j2.e_2.a_2.c_4
            j4_2.a(composer, outerModifier, setModifier)
            val boxScope = androidx.compose.foundation.layout.f_2.a
            val bellPainter = o2.b_2.a(composer, DrawableResources.ic_notification_bell)
            val description = o2.d_2.b(composer, StringIds.notifications)
            val colorFilter: q0_2?
            if (tinted) {
                val color = PaletteColors.accent
                val filter: ColorFilter
                // API 29 and above build the filter through one call; older levels build a
                // PorterDuffColorFilter from the ARGB int and mode, so both paths yield the same
                // mode 5 tint.
                if (Build.VERSION.SDK_INT >= 29) {
                    filter = s0_2.a.a(color, 5)
                } else {
                    val argb = f1_2.g(color)
                    val mode = a0_2.b(5)
                    filter = PorterDuffColorFilter(argb, mode)
                }
                colorFilter = q0_2(color, 5, filter)
            } else {
                colorFilter = null
            }
            // The button size is reused below so the badge scales with the icon.
            val iconSize = AuthInterceptor.buttonSize
            y0_2.a(bellPainter, description, n0_2.i(modifierCompanion, iconSize), null, null, 0.0f, colorFilter, composer, 384, 56)

            // Badge — only shown when there are unread notifications; counts above nine show as "9+".
            val badgeText: String? = if (count < 1) {
                null
            } else if (count < 10) {
                count.toString()
            } else {
                "9+"
            }
            // This group is closed by E() after the badge block, so the badge can appear or vanish
            // without shifting later slots.
            composer.K(-1253405178)
            if (badgeText != null) {
                val badgeAlignment = k1.c_2.a_2.e
                // The badge is 8 smaller than the icon and offset by 0.5f, and it takes the accent
                // color when tinted so it matches the bell.
                val badgeModifier = androidx.compose.foundation.a_2.b(
                    o1.f_2.a(
                        y_2.f(n0_2.i(boxScope.a(k1.c_2.a_2.c), iconSize - 8), 0.5f),
                        o0.f_2.a
                    ),
                    if (tinted) PaletteColors.accent else PaletteColors.badgeBackground,
                    androidx.compose.ui.graphics.f_2.a
                )
                val badgePolicy = androidx.compose.foundation.layout.d_2.e(badgeAlignment, false)
                val badgeKeyHash = composer.F()
                val badgeLocals = composer.m()
                val badgeNodeModifier = k1.h_2.c(composer, badgeModifier)
                // The badge box repeats the outer node setup, with its own policy, locals and key
                // hash.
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
                j4_2.a(composer, badgePolicy, setMeasurePolicy)
                j4_2.a(composer, badgeLocals, setLocals)
                if (composer.e() || composer.v() != badgeKeyHash) {
                    p0_2.a(badgeKeyHash, composer, badgeKeyHash, setKeyHash)
                }
                j4_2.a(composer, badgeNodeModifier, setModifier)
                val fontSize = u_2.b(10)
                // The text color flips with tinted so it stays readable on whichever badge
                // background is used.
                val textColor = if (tinted) d1_2.c else d1_2.d
                val fontWeight = e0_2.g_3
                val textStyle = f0_2.d
                m1_2.b(
                    badgeText, null, textColor, fontSize, fontWeight, 0L, null, c3.g_2(3), 0L, 0, false, 1, 0,
                    textStyle, composer, 199680, 1575936, 56786
                )
                // Closes the badge node opened above; it must come before the group end.
                composer.p()
            }
            composer.E()
            // Closes the outer box node; every z() needs one p() in the same order.
            composer.p()
        }
    }
}
