/*
 * Captures one TextFieldComponents.IconTextInput call and replays it with the composer passed to
 * invoke. Beyond the text-field settings shared with the other field lambdas, it carries leading
 * and trailing icon lambdas, an error flag, supporting text and a FieldPadding. Of its two change
 * words, only the first is rebuilt on replay. The second is passed on as stored and never goes
 * through r2_2.a, unlike ComposableSwitchLambda, where both do.
 */
package app.booking.ui;

import androidx.compose.runtime.n_2;
import androidx.compose.runtime.r2_2;

import app.collections.EnumMapFactory;
import graphics.FieldColors;
import keyboard.KeyboardActionsSpec;
import keyboard.KeyboardOptionsSpec;
import lambdas.ComposeLambdaInstance;
import modifier.UiAlignment;
import modifier.UiModifier;
import paint.ShapeSpec;
import text.TextStyleSpec;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableToggleLambda implements Function2 {
    /**
     * Unlike the other fields, this one has no dollar prefix; it receives the constructor's str
     * argument and is the first argument of IconTextInput.
     */
    public final String label;
    public final Function1 $onValueChange;
    public final UiModifier $modifier;
    public final boolean $enabled;
    public final TextFieldStyle $readOnly;
    public final ComposeLambdaInstance $leadingIcon;
    public final ComposeLambdaInstance $trailingIcon;
    public final boolean $isError;
    public final EnumMapFactory $supportingText;
    public final KeyboardOptionsSpec $keyboardOptions;
    public final KeyboardActionsSpec $keyboardActions;
    public final int $singleLine;
    public final int $maxLines;
    public final int $minLines;
    public final TextStyleSpec $textStyle;
    public final FieldColors $colors;
    public final ShapeSpec $shape;
    public final FieldPadding $contentPadding;
    public final PlaceholderSpec $placeholder;
    public final UiAlignment.Horizontal $arrangement;
    public final int $$changed;
    public final int $$changed1;

    /**
     * Parameters map one to one onto the fields in declaration order; changed and changed1 become
     * $$changed and $$changed1.
     */
    public ComposableToggleLambda(
            String str,
            Function1 onValueChange,
            UiModifier modifier,
            boolean enabled,
            TextFieldStyle readOnly,
            ComposeLambdaInstance leadingIcon,
            ComposeLambdaInstance trailingIcon,
            boolean isError,
            EnumMapFactory supportingText,
            KeyboardOptionsSpec keyboardOptions,
            KeyboardActionsSpec keyboardActions,
            int singleLine,
            int maxLines,
            int minLines,
            TextStyleSpec textStyle,
            FieldColors colors,
            ShapeSpec shape,
            FieldPadding contentPadding,
            PlaceholderSpec placeholder,
            UiAlignment.Horizontal arrangement,
            int changed,
            int changed1) {
            label = str;
            $onValueChange = onValueChange;
            $modifier = modifier;
            $enabled = enabled;
            $readOnly = readOnly;
            $leadingIcon = leadingIcon;
            $trailingIcon = trailingIcon;
            $isError = isError;
            $supportingText = supportingText;
            $keyboardOptions = keyboardOptions;
            $keyboardActions = keyboardActions;
            $singleLine = singleLine;
            $maxLines = maxLines;
            $minLines = minLines;
            $textStyle = textStyle;
            $colors = colors;
            $shape = shape;
            $contentPadding = contentPadding;
            $placeholder = placeholder;
            $arrangement = arrangement;
            $$changed = changed;
            $$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        // A stored 2 becomes 3 before r2_2.a, while a $$changed1 of 2 reaches IconTextInput as 2.
        int changed = r2_2.a($$changed | 1);
        // Twenty values plus the composer and two change words go in exactly this order, matching
        // IconTextInput; the three adjacent ints, or the two icon lambdas of the same type, would
        // compile even if swapped.
        TextFieldComponents.IconTextInput(label, $onValueChange, $modifier, $enabled, $readOnly, $leadingIcon, $trailingIcon, $isError, $supportingText, $keyboardOptions, $keyboardActions, $singleLine, $maxLines, $minLines, $textStyle, $colors, $shape, $contentPadding, $placeholder, $arrangement, (n_2) composer, changed, $$changed1);
        return Unit.INSTANCE;
    }
}
