package app.booking.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer

import com.jalletia.one.compose.components.AlertDialogAction

import kotlin.Unit

import w0.q_2

class AlertDialogContent(
    val dialogState: AlertDialogColors,
    val modifier: k1.i_2.a_2,
    val header: f1.a_2,
    val padding: PaddingValues,
    val onAction: Function1<AlertDialogAction, Unit>,
    val contentPadding: PaddingValues,
    val title: String,
    val primaryText: w0.a_2,
    val secondaryText: w0.a_2,
    val message: String,
    val tertiaryText: w0.a_2,
    val actions: AlertDialogButtonStates,
    val footer: f1.a_2
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        // The low two bits equal to 2 mean no change, so only then may composition be skipped.
        if ((changed and 3) != 2 || !composer.skipping) {
            // The card shape comes from the dimens local, which must hold an AlertDialogShapes.
            val shape = (composer.consume(BookingComponents.LocalBookingDimens) as AlertDialogShapes).frame
            val colors = w0.m_2.a(dialogState.containerColor, dialogState.contentColor, composer, 0, 12)
            val dividerParams = w0.m_2.b(0, 62)
            // The card body is wrapped in a keyed composable lambda holding every header, text and
            // action value.
            val headerLambda = f1.b_2.b(
                -636783909,
                AlertDialogCardContent(header, padding, dialogState, onAction, contentPadding, title, primaryText, secondaryText, message, tertiaryText, actions, footer),
                composer
            )
            // The card draws the modifier, shape, colours and divider settings around the header
            // lambda.
            q_2.a(modifier, shape, colors, dividerParams, headerLambda, composer, 196608)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
