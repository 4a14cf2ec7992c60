package app.booking.ui

import androidx.compose.foundation.layout.l0_2
import androidx.compose.runtime.Composer

class TextButtonContent(
    val label: String
) : Function3<l0_2, Composer, Int, Unit> {
    override operator fun invoke(scope: l0_2, composer: Composer, changed: Int) {
        // Skips composition only when the changed flags show no change and the composer allows
        // skipping.
        if (((changed and 17) xor 16) != 0 || !composer.skipping) {
            // Unlike ButtonLabelContent, this passes c3.h_2.c and a different flag mask, and uses
            // the tertiary button style.
            w0.m1_2.b(label, null, 0L, 0L, null, 0L, c3.h_2.c, null, 0L, 0, false, 0, 0, (composer.consume(BookingComponents.LocalBookingTheme) as AlertDialogTypography).tertiaryButton, composer, 100663296, 0, 65278)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
