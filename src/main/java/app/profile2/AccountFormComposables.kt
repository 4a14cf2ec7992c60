package app.profile2

import androidx.compose.foundation.layout.l0_2
import androidx.compose.runtime.n_2
import app.di3.Resources
import app.theme.PaletteColors
import f1.a_2
import f3.u_2
import o2.d_2
import w0.m1_2
import w0.o1_2
import w0.p1_2
import w2.e0_2

/**
 * Text blocks of the account form, each held as a composable lambda under its own group key.
 * A block skips its content when nothing changed and the composer allows skipping.
 */
object AccountFormComposables {

    val fullNameHint = a_2(1767548133, { composer: n_2, changed: Int ->
        if ((changed and 3) == 2 && composer.h()) {
            composer.C()
        } else {
            // Hint text at 16 sp; flag 3072 marks that size argument as fixed, and mask 65526
            // leaves the other defaulted parameters at their defaults.
            m1_2.b(
                d_2.b(composer, Resources.StringIds.hint_full_name), null, 0L, u_2.b(16), null, 0L, null, null, 0L, 0,
                false, 0, 0, (composer.k(p1_2.a_5) as o1_2).n, composer, 3072, 0, 65526
            )
        }
    }, false)

    val blankNameError = a_2(-1254149183, { composer: n_2, changed: Int ->
        if ((changed and 3) == 2 && composer.h()) {
            composer.C()
        } else {
            // Error text passes no size, so every optional parameter except the string and style
            // keeps its default (mask 65534).
            m1_2.b(
                d_2.b(composer, Resources.StringIds.error_blank_name), null, 0L, 0L, null, 0L, null, null, 0L, 0,
                false, 0, 0, (composer.k(p1_2.a_5) as o1_2).n, composer, 0, 0, 65534
            )
        }
    }, false)

    val mobileNumberHint = a_2(145017102, { composer: n_2, changed: Int ->
        if ((changed and 3) == 2 && composer.h()) {
            composer.C()
        } else {
            // Same layout as the other hints: 16 sp text with the shared typography style read
            // from the composer.
            m1_2.b(
                d_2.b(composer, Resources.StringIds.mobile_number2), null, 0L, u_2.b(16), null, 0L, null, null, 0L, 0,
                false, 0, 0, (composer.k(p1_2.a_5) as o1_2).n, composer, 3072, 0, 65526
            )
        }
    }, false)

    val invalidPhoneError = a_2(-1262930467, { composer: n_2, changed: Int ->
        if ((changed and 3) == 2 && composer.h()) {
            composer.C()
        } else {
            m1_2.b(
                d_2.b(composer, Resources.StringIds.error_invalid_phone), null, 0L, 0L, null, 0L, null, null, 0L, 0,
                false, 0, 0, (composer.k(p1_2.a_5) as o1_2).n, composer, 0, 0, 65534
            )
        }
    }, false)

    val emailHint = a_2(-1953726900, { composer: n_2, changed: Int ->
        if ((changed and 3) == 2 && composer.h()) {
            composer.C()
        } else {
            m1_2.b(
                d_2.b(composer, Resources.StringIds.email2), null, 0L, u_2.b(16), null, 0L, null, null, 0L, 0,
                false, 0, 0, (composer.k(p1_2.a_5) as o1_2).n, composer, 3072, 0, 65526
            )
        }
    }, false)

    val designationHint = a_2(-904354899, { composer: n_2, changed: Int ->
        if ((changed and 3) == 2 && composer.h()) {
            composer.C()
        } else {
            m1_2.b(
                d_2.b(composer, Resources.StringIds.hint_designation), null, 0L, u_2.b(16), null, 0L, null, null, 0L, 0,
                false, 0, 0, (composer.k(p1_2.a_5) as o1_2).n, composer, 3072, 0, 65526
            )
        }
    }, false)

    val companyNameHint = a_2(1291868395, { composer: n_2, changed: Int ->
        if ((changed and 3) == 2 && composer.h()) {
            composer.C()
        } else {
            m1_2.b(
                d_2.b(composer, Resources.StringIds.hint_company_name), null, 0L, u_2.b(16), null, 0L, null, null, 0L, 0,
                false, 0, 0, (composer.k(p1_2.a_5) as o1_2).n, composer, 3072, 0, 65526
            )
        }
    }, false)

    val addressHint = a_2(242496394, { composer: n_2, changed: Int ->
        if ((changed and 3) == 2 && composer.h()) {
            composer.C()
        } else {
            m1_2.b(
                d_2.b(composer, Resources.StringIds.hint_address), null, 0L, u_2.b(16), null, 0L, null, null, 0L, 0,
                false, 0, 0, (composer.k(p1_2.a_5) as o1_2).n, composer, 3072, 0, 65526
            )
        }
    }, false)

    val cancelButton = a_2(-631594761, { _: l0_2, composer: n_2, changed: Int ->
        if ((changed and 0x11) == 16 && composer.h()) {
            composer.C()
        } else {
            // Button label in palette color 1 at 16 sp with weight g_3; flag 200064 marks color,
            // size and weight as fixed, and mask 65490 defaults the rest.
            m1_2.b(
                d_2.b(composer, Resources.StringIds.cancel), null, PaletteColors.paletteColor1, u_2.b(16), e0_2.g_3, 0L,
                null, null, 0L, 0, false, 0, 0, (composer.k(p1_2.a_5) as o1_2).n, composer, 200064, 0, 65490
            )
        }
    }, false)

    val changePhotoButton = a_2(-1638305435, { _: l0_2, composer: n_2, changed: Int ->
        if ((changed and 0x11) == 16 && composer.h()) {
            composer.C()
        } else {
            // Smaller than the cancel label: 14 sp with weight j, in the same palette color.
            m1_2.b(
                d_2.b(composer, Resources.StringIds.change_photo), null, PaletteColors.paletteColor1, u_2.b(14), e0_2.j,
                0L, null, null, 0L, 0, false, 0, 0, (composer.k(p1_2.a_5) as o1_2).n, composer, 200064, 0, 65490
            )
        }
    }, false)
}
