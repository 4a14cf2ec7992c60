package app.booking.ui

import androidx.compose.foundation.layout.Box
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
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.jalletia.one.compose.components.AlertDialogAction

object BookingComponents {

    /**
     * Shared gap value for booking layouts, in density-independent pixels.
     */
    val ItemSpacing = 8.dp

    private val defaultTypography = Typography()

    @JvmField
    val TitleStyle = defaultTypography.titleMedium.copy(fontWeight = FontWeight.SemiBold)
    @JvmField
    val SubtitleStyle = defaultTypography.bodyMedium

    /**
     * Detail text uses the same style object as subtitles, so changing SubtitleStyle changes both.
     */
    @JvmField
    val DetailStyle = SubtitleStyle

    /**
     * The dialog's colour scheme, shapes and text styles: the same static locals AppTheme provides
     * (AlertDialogLocals.kt), under the names the booking screens read them by.
     */
    val LocalBookingColors: ProvidableCompositionLocal<AlertDialogColorScheme> = LocalAlertDialogColorScheme
    val LocalBookingDimens: ProvidableCompositionLocal<AlertDialogShapes> = LocalAlertDialogShapes
    val LocalBookingTheme: ProvidableCompositionLocal<AlertDialogTypography> = LocalAlertDialogTypography

    @Composable
    fun BookingHeader(
        title: (@Composable () -> Unit)?,
        padding: PaddingValues,
        colors: AlertDialogColors,
        onAction: (AlertDialogAction) -> Unit,
    ) {
        // The row takes only the bottom padding. Start, end and top go on the title box, so a
        // header without a title gets no top inset.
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
                    // The title slot inherits the dialog's title style unless it sets its own.
                    ProvideTextStyle(LocalBookingTheme.current.title, title)
                }
            } else Spacer(Modifier.weight(1f))
        }
    }

    /**
     * The booking alert dialog: a card with an optional header, the body, a filled primary button
     * ([title]) and a text button ([message]), each left out when its text is null.
     */
    @Composable
    fun BookingActionBar(
        onAction: (AlertDialogAction) -> Unit,
        modifier: Modifier = Modifier,
        header: (@Composable () -> Unit)? = null,
        title: String?,
        primaryColors: ButtonColors,
        secondaryColors: ButtonColors = disabledColors(),
        message: String?,
        tertiaryColors: ButtonColors = textColors(),
        dialogColors: AlertDialogColors = AlertDialogColors(
            MaterialTheme.colorScheme.surface,
            MaterialTheme.colorScheme.onSurface,
        ),
        actions: AlertDialogButtonStates = rememberButtonStates(),
        headerPadding: PaddingValues = dialogPadding(false),
        contentPadding: PaddingValues = app.booking.ui.contentPadding,
        properties: DialogProperties = DialogProperties(),
        footer: @Composable () -> Unit,
    ) {
        Dialog(
            onDismissRequest = { onAction(AlertDialogAction.CANCELLED) },
            properties = properties,
        ) {
            AlertDialogContent(
                dialogColors, modifier, header, headerPadding, onAction, contentPadding,
                title, primaryColors, secondaryColors, message, tertiaryColors, actions, footer,
            )
        }
    }

    /** Button states for the three dialog buttons, kept across recompositions. */
    @Composable
    fun rememberButtonStates(): AlertDialogButtonStates = AlertDialogButtonStates(
        ToggleState.ToggleStateFactory.rememberToggleState(),
        ToggleState.ToggleStateFactory.rememberToggleState(),
        ToggleState.ToggleStateFactory.rememberToggleState(),
    )

    @Composable
    fun ApprovalDetails(
        title: String?,
        primaryColors: ButtonColors,
        secondaryColors: ButtonColors,
        message: String?,
        tertiaryColors: ButtonColors,
        actions: AlertDialogButtonStates,
        onAction: (AlertDialogAction) -> Unit,
    ) {
        val shapes = LocalBookingDimens.current

        // A null title leaves out the primary button entirely. A disabled primary button takes
        // the secondary colours. A ToggleState starts checked (clickable) and not enabled (not
        // busy): checked is the button's enabled flag, enabled shows the busy indicator.
        title?.let { text ->
            val enabled = actions.primary.checked.value
            AlertDialogComponents.AlertDialogTextButton(
                onClick = { onAction(AlertDialogAction.PRIMARY_ACTION_CLICKED) },
                modifier = Modifier
                    .padding(16.dp, 16.dp, 16.dp, 0.dp)
                    .fillMaxWidth(),
                enabled = enabled,
                selected = actions.primary.enabled.value,
                shape = shapes.primaryButton,
                colors = if (enabled) primaryColors else secondaryColors,
                content = ButtonLabelContent(text),
            )
        }

        // A null message leaves out the text button. It reads the tertiary button states.
        message?.let { text ->
            AlertDialogComponents.AlertDialogTextButtonDefault(
                onClick = { onAction(AlertDialogAction.TERTIARY_ACTION_CLICKED) },
                modifier = Modifier
                    .padding(16.dp, 4.dp, 16.dp, 0.dp)
                    .fillMaxWidth(),
                enabled = actions.tertiary.checked.value,
                selected = actions.tertiary.enabled.value,
                shape = shapes.tertiaryButton,
                colors = tertiaryColors,
                content = TextButtonContent(text),
            )
        }
    }
}
