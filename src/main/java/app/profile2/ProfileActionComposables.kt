package app.profile2

import androidx.compose.foundation.layout.l0_2
import androidx.compose.foundation.layout.n0_2
import androidx.compose.foundation.layout.q0_2
import androidx.compose.runtime.n_2
import app.di3.Resources
import app.theme.PaletteColors
import f1.a_2
import f3.u_2
import composeui.y0_2
import k1.i_2
import o2.b_2
import o2.d_2
import r1.d1_2
import w0.k0_2
import w0.m1_2
import w0.o1_2
import w0.p1_2
import w2.e0_2

/**
 * Button contents of the profile screen, each held as a composable lambda under its own group key.
 * A block skips its content when nothing changed and the composer allows skipping.
 */
object ProfileActionComposables {

    val editIcon = a_2(-22645097, { _: l0_2, composer: n_2, changed: Int ->
        if ((changed and 0x11) == 16 && composer.h()) {
            composer.C()
        } else {
            // Edit icon sized 18 on an empty modifier, with no content description.
            y0_2.a(
                b_2.a(composer, Resources.DrawableResources.ic_system_edit_small), null, n0_2.i(i_2.a_2.a, 18), null,
                null, 0.0f, null, composer, 432, 120
            )
        }
    }, false)

    val signOut = a_2(1338867624, { _: l0_2, composer: n_2, changed: Int ->
        if ((changed and 0x11) == 16 && composer.h()) {
            composer.C()
        } else {
            // One color is shared by icon and label so both halves of the sign-out button match.
            val iconColor = d1_2.d
            k0_2.a(b_2.a(composer, Resources.DrawableResources.ic_sign_out), null, iconColor, composer, 3120, 4)
            // Six units of horizontal space separate the icon from the label.
            q0_2.a(composer, n0_2.m(i_2.a_2.a, 6))
            m1_2.b(
                d_2.b(composer, Resources.StringIds.sign_out), null, iconColor, u_2.b(16), e0_2.b, 0L, null, null, 0L,
                0, false, 0, 0, (composer.k(p1_2.a_5) as o1_2).n, composer, 200064, 0, 65490
            )
        }
    }, false)

    val deleteAccount = a_2(956001035, { _: l0_2, composer: n_2, changed: Int ->
        if ((changed and 0x11) == 16 && composer.h()) {
            composer.C()
        } else {
            // Destructive actions use palette color 2 so they stand apart from the ordinary
            // buttons.
            m1_2.b(
                d_2.b(composer, Resources.StringIds.delete_account), null, PaletteColors.paletteColor2, u_2.b(16),
                e0_2.g_3, 0L, null, null, 0L, 0, false, 0, 0, (composer.k(p1_2.a_5) as o1_2).n, composer, 200064, 0,
                65490
            )
        }
    }, false)

    val cancelDeletion = a_2(1920132578, { _: l0_2, composer: n_2, changed: Int ->
        if ((changed and 0x11) == 16 && composer.h()) {
            composer.C()
        } else {
            // Uses the same color and weight as delete account, so both account-deletion actions
            // look alike.
            m1_2.b(
                d_2.b(composer, Resources.StringIds.cancel_account_deletion), null, PaletteColors.paletteColor2,
                u_2.b(16), e0_2.g_3, 0L, null, null, 0L, 0, false, 0, 0, (composer.k(p1_2.a_5) as o1_2).n, composer,
                200064, 0, 65490
            )
        }
    }, false)
}
