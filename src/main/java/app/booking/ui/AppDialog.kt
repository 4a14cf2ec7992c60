package app.booking.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import com.jalletia.one.compose.components.AlertDialogAction

/**
 * Colours of a dialog's text button: [contentColor] for the label, [disabledContentColor] while it
 * is disabled, on a clear container.
 */
fun AppButtonColors(contentColor: Color, disabledContentColor: Color): ButtonColors =
    ButtonColors(
        containerColor = Color.Transparent,
        contentColor = contentColor,
        disabledContainerColor = Color.Transparent,
        disabledContentColor = disabledContentColor,
    )

/**
 * The app's alert dialog: [content] as its body, a filled confirm button ([confirmText]) and a
 * text cancel button ([cancelText]); each button reports through [onResult] (primary and
 * tertiary action), dismissing reports CANCELLED.
 */
@Composable
fun AppDialog(
    confirmText: String?,
    confirmColors: ButtonColors,
    cancelText: String?,
    buttonColors: ButtonColors,
    onResult: (AlertDialogAction) -> Unit,
    modifier: Modifier = Modifier,
    header: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit,
) = BookingComponents.BookingActionBar(
    onAction = onResult,
    modifier = modifier,
    header = header,
    title = confirmText,
    primaryColors = confirmColors,
    message = cancelText,
    tertiaryColors = buttonColors,
    footer = content,
)

/**
 * The app's outlined text field. [maxLength] 0 means no limit, [maxLines] 0 no line limit and
 * [minLines] 0 one line; a null [textStyle] takes the surrounding text style.
 */
@Composable
fun AppTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
    label: (@Composable () -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions? = null,
    keyboardActions: KeyboardActions? = null,
    maxLength: Int = 0,
    maxLines: Int = 0,
    minLines: Int = 0,
    textStyle: TextStyle? = null,
    shape: Shape? = null,
    colors: TextFieldColors = OutlinedTextFieldDefaults.colors(),
    contentPadding: PaddingValues = OutlinedTextFieldDefaults.contentPadding(),
    placeholder: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val lines = if (minLines > 0) minLines else 1
    val max = if (maxLines > 0) maxOf(maxLines, lines) else Int.MAX_VALUE
    val singleLine = max == 1
    val fieldShape = shape ?: OutlinedTextFieldDefaults.shape
    val textColor = if (isError) colors.errorTextColor else colors.unfocusedTextColor
    val style = (textStyle ?: LocalTextStyle.current).copy(color = textColor)
    BasicTextField(
        value = value,
        onValueChange = { text -> if (maxLength <= 0 || text.length <= maxLength) onValueChange(text) },
        modifier = modifier,
        textStyle = style,
        cursorBrush = SolidColor(if (isError) colors.errorCursorColor else colors.cursorColor),
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions ?: KeyboardOptions.Default,
        keyboardActions = keyboardActions ?: KeyboardActions.Default,
        interactionSource = interactionSource,
        singleLine = singleLine,
        maxLines = max,
        minLines = lines,
        decorationBox = { innerTextField ->
            OutlinedTextFieldDefaults.DecorationBox(
                value = value,
                innerTextField = innerTextField,
                enabled = true,
                singleLine = singleLine,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                isError = isError,
                label = label,
                placeholder = placeholder,
                trailingIcon = trailingIcon,
                colors = colors,
                contentPadding = contentPadding,
                container = {
                    OutlinedTextFieldDefaults.Container(
                        enabled = true,
                        isError = isError,
                        interactionSource = interactionSource,
                        colors = colors,
                        shape = fieldShape,
                    )
                },
            )
        },
    )
}
