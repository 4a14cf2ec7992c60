package app.booking.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.n0_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.foundation.layout.q0_2
import androidx.compose.foundation.layout.y_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.j4_2
import androidx.compose.runtime.l_2

import com.jalletia.one.compose.components.AlertDialogAction

class AlertDialogCardContent(
    val header: f1.a_2,
    val headerPadding: PaddingValues,
    val dialogState: AlertDialogColors,
    val onAction: Function1<AlertDialogAction, Unit>,
    val contentPadding: PaddingValues,
    val title: String,
    val primaryText: w0.a_2,
    val secondaryText: w0.a_2,
    val message: String,
    val tertiaryText: w0.a_2,
    val actions: AlertDialogButtonStates,
    val footer: f1.a_2
) : Function3<ColumnScope, Composer, Int, Unit> {
    override operator fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Composition is skipped only when the changed flags mark the inputs unchanged and the
        // composer is skipping.
        if (((changed and 17) xor 16) != 0 || !composer.skipping) {
            // The header comes first, so it sits above the footer box and the approval details in
            // the column.
            BookingComponents.BookingHeader(header, headerPadding, dialogState, onAction, composer, 0)
            val companion = k1.i_2.a_2.a
            val modifierPadding = y_2.e(companion, contentPadding)
            val measurePolicy = d_2.e(k1.c_2.a_2.a, false)
            val density = composer.compoundKeyHash
            val layoutDirection = composer.currentCompositionLocalMap
            val materializedModifier = k1.h_2.c(composer, modifierPadding)
            val materializer = j2.e_2.a_2.b_4
            // emits a layout node that wraps the footer content
            if (composer.applier == null) {
                l_2.b()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // A new node is created on first composition; on recomposition the existing node is
            // reused.
            if (composer.inserting) {
                composer.createNode(materializer)
            } else {
                composer.useNode()
            }
            j4_2.a(composer, measurePolicy, j2.e_2.a_2.e)
            j4_2.a(composer, layoutDirection, j2.e_2.a_2.d_4)
            // The compound key hash is written again only when inserting or when it differs from
            // the remembered value.
            if (composer.inserting || composer.rememberedValue() != density) {
                p0_2.a(density, composer, density, j2.e_2.a_2.f)
            }
            j4_2.a(composer, materializedModifier, j2.e_2.a_2.c_4)
            // The footer text style is read from the booking theme, which must be an
            // AlertDialogTypography.
            val textStyle = (composer.consume(BookingComponents.LocalBookingTheme) as AlertDialogTypography).message
            w0.m1_2.a(textStyle, footer, composer, 0)
            composer.endNode()
            BookingComponents.ApprovalDetails(title, primaryText, secondaryText, message, tertiaryText, actions, onAction, composer, 0)
            // Adds a 16-unit spacer after the approval details at the end of the column.
            q0_2.a(composer, n0_2.e(companion, 16))
        } else {
            composer.skipToGroupEnd()
        }
    }
}
