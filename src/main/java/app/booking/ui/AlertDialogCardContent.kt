/*
 * Stacks the dialog card's parts in a column: the header, the caller's footer slot, the title,
 * message and buttons block, and a bottom gap. It extends ColumnScope, so it must run inside a
 * column such as the card's, and one onAction callback goes to both the header and the buttons
 * block.
 */
package app.booking.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalletia.one.compose.components.AlertDialogAction

/**
 * The card's column: the header, the body (footer slot) in the message style inside the content
 * padding, the buttons, then a 16dp gap at the bottom.
 */
@Composable
fun ColumnScope.AlertDialogCardContent(
    header: (@Composable () -> Unit)?,
    headerPadding: PaddingValues,
    dialogState: AlertDialogColors,
    onAction: (AlertDialogAction) -> Unit,
    contentPadding: PaddingValues,
    title: String?,
    primaryText: ButtonColors,
    secondaryText: ButtonColors,
    message: String?,
    tertiaryText: ButtonColors,
    actions: AlertDialogButtonStates,
    footer: @Composable () -> Unit,
) {
    BookingComponents.BookingHeader(header, headerPadding, dialogState, onAction)
    Box(Modifier.padding(contentPadding)) {
        // Text in the footer slot that sets no style of its own takes the theme's message style.
        ProvideTextStyle(BookingComponents.LocalBookingTheme.current.message, footer)
    }
    BookingComponents.ApprovalDetails(title, primaryText, secondaryText, message, tertiaryText, actions, onAction)
    // A fixed gap below the buttons, separate from contentPadding, which only pads the footer.
    Spacer(Modifier.height(16.dp))
}
