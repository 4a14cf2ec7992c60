package app.booking.ui

import androidx.compose.foundation.layout.b0_2
import androidx.compose.runtime.n_2
import app.theme2.AppColors

val contentPadding: b0_2 = androidx.compose.foundation.layout.y_2.a(16f, 2)

/**
 * Each call is bracketed by composer.K and composer.E, so the group key must stay unique to this
 * function and every early return would still need composer.E.
 */
fun primaryColors(composer: n_2): w0.a_2 {
    composer.K(-155160759)
    val padding = w0.b_2.a
    val localColors = BookingComponents.LocalBookingColors
    val colors = w0.b_2.a(
        (composer.k(localColors) as AlertDialogColorScheme).primary,
        (composer.k(localColors) as AlertDialogColorScheme).onPrimary,
        0L, composer, 12
    )
    composer.E()
    return colors
}

fun secondaryColors(composer: n_2): w0.a_2 {
    composer.K(-836460012)
    val padding = w0.b_2.a
    val colors = w0.b_2.a( AppColors.surface, r1.d1_2.d, 0L, composer, 12)
    composer.E()
    return colors
}

fun disabledColors(composer: n_2): w0.a_2 {
    composer.K(932973207)
    val padding = w0.b_2.a
    val primary = (composer.k(BookingComponents.LocalBookingColors) as AlertDialogColorScheme).primary
    val disabled = r1.d1_2.h
    val localColors = (composer.k(w0.z_2.a_5) as w0.y_2)
    var colors = localColors.L

    // The default color set is built once and cached on the shared color object, so later calls
    // reuse it instead of rebuilding.
    if (colors == null) {
        val baseColor = r1.d1_2.g
        val defaultColors = w0.a_2(baseColor, w0.z_2.b(localColors, x0.h_2.b), baseColor, r1.d1_2.b(0.38f, w0.z_2.b(localColors, x0.h_2.a)))
        colors = defaultColors
        localColors.L = colors
    }

    // The cached defaults are copied with the disabled color in three slots and the theme primary
    // in the second.
    val disabledColors = colors.a(disabled, primary, disabled, disabled)
    composer.E()
    return disabledColors
}


fun textColors(composer: n_2): w0.a_2 {
    composer.K(-360984675)
    val padding = w0.b_2.a
    val textColors = w0.b_2.e(AppColors.outline, composer)
    composer.E()
    return textColors
}


/**
 * A single alert button gets 8 end padding instead of 16; the other sides are fixed at 16, 24 and
 * 16.
 */
fun dialogPadding(isOneAlertButton: Boolean): b0_2 {
    val endPadding = if (isOneAlertButton) {
        8f
    } else {
        16f
    }

    return b0_2(
        16f,
        24f,
        endPadding,
        16f
    )
}
