/*
 * Wraps AlertDialogCardContent in a Material 3 Card. The card's shape comes from the current
 * booking dimens, and its container and content colours come from the given AlertDialogColors.
 * Every other argument passes through unchanged, with padding used as the header padding.
 */
package app.booking.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalletia.one.compose.components.AlertDialogAction

/**
 * The dialog's card: the frame shape of the dialog shapes, the given container and content
 * colours, and [AlertDialogCardContent] inside.
 */
@Composable
fun AlertDialogContent(
    dialogState: AlertDialogColors,
    modifier: Modifier,
    header: (@Composable () -> Unit)?,
    padding: PaddingValues,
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
    // This is read from a composition local, so the shape follows whichever dimens are provided
    // above this call.
    val shape = BookingComponents.LocalBookingDimens.current.frame
    Card(
        modifier = modifier,
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = dialogState.containerColor,
            contentColor = dialogState.contentColor,
        ),
        elevation = CardDefaults.cardElevation(),
    ) {
        // The card's content colour becomes the default colour for text and icons drawn inside.
        AlertDialogCardContent(
            header, padding, dialogState, onAction, contentPadding, title, primaryText,
            secondaryText, message, tertiaryText, actions, footer,
        )
    }
}
