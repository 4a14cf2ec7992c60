package app.booking.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * Shared gap value for booking layouts, in density-independent pixels.
 */
val ItemSpacing = 8.dp

private val defaultTypography = Typography()

val TitleStyle = defaultTypography.titleMedium.copy(fontWeight = FontWeight.d)
val SubtitleStyle = defaultTypography.bodyMedium
/**
 * Detail text uses the same style object as subtitles, so changing SubtitleStyle changes both.
 */
val DetailStyle = SubtitleStyle

/**
 * Static locals: each default instance is used when no provider is set above, and replacing a
 * provided value recomposes the whole subtree below it.
 */
val LocalBookingColors = staticCompositionLocalOf { BookingColors() }
val LocalBookingDimens = staticCompositionLocalOf { BookingDimens() }
val LocalBookingTheme = staticCompositionLocalOf { BookingTheme() }

@Composable
fun BookingHeader(
    title: (@Composable () -> Unit)?,
    padding: PaddingValues,
    colors: AuthInterceptor,
    onContentAvailable: (DialogAction) -> Unit
) {
    // The row takes only the bottom padding. Start, end and top go on the title box, so a header
    // without a title gets no top inset.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = padding.calculateBottomPadding()),
        verticalAlignment = Alignment.Top,
    ) {
        // With no title, a weighted spacer still fills the row, so the header keeps full width.
        if (title != null) {
            Box(
                modifier = Modifier
                    .padding(
                        start = padding.calculateStartPadding(LayoutDirection.Ltr),
                        end = padding.calculateEndPadding(LayoutDirection.Ltr),
                        top = padding.calculateTopPadding(),
                    )
                    .weight(1f),
            ) {
                // The title slot inherits the theme's header text style unless it sets its own.
                ProvideTextStyle(LocalBookingTheme.current.headerTextStyle, title)
            }
        } else Spacer(Modifier.weight(1f))
    }
}

@Composable
fun BookingActionBar(
    onAction: (DialogAction) -> Unit,
    modifier: Modifier = Modifier,
    header: @Composable (() -> Unit)? = null,
    bookingTitle: String?,
    primaryColors: ButtonColors,
    alternateColors: ButtonColors = DialogDefaults.alternateColors(),
    secondaryText: String?,
    secondaryColors: ButtonColors = DialogDefaults.secondaryColors(),
    alertDialogColors: AuthInterceptor = AuthInterceptor(
        MaterialTheme.colorScheme.surface,
        MaterialTheme.colorScheme.onSurface
    ),
    toggleStates: AlertDialogButtonStates = ToggleStateFactory.rememberSaveable(),
    dialogPadding: PaddingValues = DialogDefaults.contentPadding(false),
    actionPadding: PaddingValues = DialogDefaults.actionPadding,
    properties: DialogProperties = DialogProperties(
        usePlatformDefaultWidth = false,
        decorFitsSystemWindows = false
    ),
    footer: @Composable (() -> Unit)?,
) {
    Dialog(
        onDismissRequest = { onAction(DialogAction.Dismiss) },
        properties = properties,
    ) {
        // actionPadding wraps the header, buttons and footer; dialogPadding applies only inside
        // the header.
        Column(modifier = modifier.padding(actionPadding)) {
            BookingHeader(header, dialogPadding, alertDialogColors, onAction)
            ApprovalDetails(
                title = bookingTitle,
                buttonColors = primaryColors,
                alternateColors = alternateColors,
                footerSubtext = secondaryText,
                secondaryColors = secondaryColors,
                buttonStates = toggleStates,
                onAction = onAction
            )
            // The footer is drawn last, below both buttons, and only when one is given.
            footer?.invoke()
        }
    }
}

@Composable
fun ApprovalDetails(
    title: String?,
    buttonColors: ButtonColors,
    alternateColors: ButtonColors,
    footerSubtext: String?,
    secondaryColors: ButtonColors,
    buttonStates: AlertDialogButtonStates,
    onAction: (DialogAction) -> Unit
) {
    val shapes = LocalBookingDimens.current

    // A null title leaves out the primary button entirely.
    title?.let { details ->
        AlertDialogTextButton(
            onAction = { onAction(DialogAction.Primary) },
            modifier = Modifier
                .padding(16.dp, 16.dp, 16.dp, 0.dp)
                .fillMaxWidth(),
            enabled = buttonStates.primary.enabled.value,
            checked = buttonStates.primary.checked.value,
            shape = shapes.primaryButtonShape,
            colors = buttonColors,
        ) {
            Text(details)
        }
    }

    // A null footerSubtext leaves out the secondary button. It reads the tertiary button states,
    // not a separate secondary entry.
    footerSubtext?.let { content ->
        AlertDialogTextButtonDefault(
            onAction = { onAction(DialogAction.Secondary) },
            modifier = Modifier
                .padding(16.dp, 4.dp, 16.dp, 0.dp)
                .fillMaxWidth(),
            enabled = buttonStates.tertiary.enabled.value,
            checked = buttonStates.tertiary.checked.value,
            shape = shapes.secondaryButtonShape,
            colors = secondaryColors,
            content = {
                Text(content)
            },
        )
    }
}
