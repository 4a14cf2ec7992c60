/*
 * Provides the dialog's shared sizes, its default 5 dp rounded shape and two button composables.
 * AlertDialogTextButtonDefault fills in text-button colours and padding, drops elevation and
 * border, and wraps the content with JalletiaButtonContent. It then hands everything to
 * AlertDialogTextButton, which wraps the content again with OutlinedButtonContent and passes it to
 * Material3's Button. The default shape reaches AlertDialogTextButtonDefault through
 * AlertDialogStyles.defaultShape, which reads DefaultShape here.
 */
package app.booking.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Internal, so these values and buttons are visible only inside this module.
 */
internal object AlertDialogComponents {

    /**
     * Dialog padding of 16 dp, kept as a Dp so it scales with screen density.
     */
    val DialogPadding = 16.dp

    /**
     * Dp takes fractional values, so 1.5 dp becomes 3 px at density 2.
     */
    val DividerThickness = 1.5.dp

    /**
     * AlertDialogStyles.defaultShape reads this value, and AlertDialogTextButtonDefault takes its
     * default shape from there, so a change here changes both.
     */
    val DefaultShape = RoundedCornerShape(5.0.dp)

    /**
     * Thin wrapper over Button; the selected flag only reaches OutlinedButtonContent, which also
     * receives the same colors used by the button.
     */
    @Composable
    fun AlertDialogTextButton(
        onClick: () -> Unit,
        modifier: Modifier,
        enabled: Boolean,
        selected: Boolean = false,
        shape: RoundedCornerShape,
        colors: ButtonColors = ButtonDefaults.buttonColors(),
        elevation: ButtonElevation? = ButtonDefaults.buttonElevation(),
        border: BorderStroke? = null,
        padding: PaddingValues = ButtonDefaults.ContentPadding,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        content: @Composable RowScope.() -> Unit,
    ) =
        Button(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            shape = shape,
            colors = colors,
            elevation = elevation,
            border = border,
            contentPadding = padding,
            interactionSource = interactionSource,
            content = OutlinedButtonContent(selected, content, colors),
        )

    /**
     * Text-style variant with no elevation and no border. The selected parameter is never
     * forwarded as true: the inner button always gets false, and selected only reaches
     * JalletiaButtonContent.
     */
    @Composable
    fun AlertDialogTextButtonDefault(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        selected: Boolean = false,
        shape: RoundedCornerShape = AlertDialogStyles.defaultShape,
        colors: ButtonColors = ButtonDefaults.textButtonColors(),
        padding: PaddingValues = ButtonDefaults.TextButtonContentPadding,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        content: @Composable RowScope.() -> Unit,
    ) =
        AlertDialogTextButton(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            selected = false,
            shape = shape,
            colors = colors,
            elevation = null,
            border = null,
            padding = padding,
            interactionSource = interactionSource,
            content = JalletiaButtonContent(selected, content),
        )
}
