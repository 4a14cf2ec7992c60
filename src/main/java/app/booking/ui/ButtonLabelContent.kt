package app.booking.ui

import androidx.compose.foundation.layout.l0_2
import androidx.compose.runtime.Composer

class ButtonLabelContent(
    val label: String
) : Function3<l0_2, Composer, Int, Unit> {
    override operator fun invoke(scope: l0_2, composer: Composer, changed: Int) {
        // Content is emitted unless the changed flags say nothing changed and the composer is
        // skipping.
        if (((changed and 17) xor 16) != 0 || !composer.skipping) {
            // The text style comes from the booking theme local, which must hold an
            // AlertDialogTypography or the cast throws.
            w0.m1_2.b(label, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, (composer.consume(BookingComponents.LocalBookingTheme) as AlertDialogTypography).primaryButton, composer, 0, 0, 65534)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
