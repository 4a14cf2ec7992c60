/*
 * Stores the full argument list of one TextFieldComponents.ValueTextInput call, including two
 * change words and a default mask, and replays it when called with a composer. Every field is
 * final and set once in the constructor, so each replay passes the same values; only the change
 * words are recomputed on each invoke. The value is a TextValue here, whereas ComposableTextLambda
 * carries a String and calls TextInput instead.
 */
package app.booking.ui;

import androidx.compose.foundation.layout.b0_2;
import androidx.compose.runtime.n_2;
import androidx.compose.runtime.r2_2;

import graphics.FieldColors;
import input.TextValue;
import input.VisualTransform;
import keyboard.KeyboardActionsSpec;
import keyboard.KeyboardOptionsSpec;
import modifier.UiAlignment;
import modifier.UiModifier;
import paint.ShapeSpec;
import text.TextStyleSpec;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition lambda that re-invokes ValueTextInput with the captured arguments. The two change
 * words pass through r2_2.a; the default mask does not.
 */
public final class ComposableSwitchLambda
        implements Function2 {
    public final TextValue $value;
    public final Function1 $onValueChange;
    public final UiModifier $modifier;
    public final boolean $enabled;
    public final TextFieldStyle $readOnly;
    public final VisualTransform $visualTransformation;
    public final KeyboardOptionsSpec $keyboardOptions;
    public final KeyboardActionsSpec $keyboardActions;
    /**
     * $singleLine is an int here, not a boolean, and sits next to $maxLines and $minLines, so the
     * three can be swapped without a compile error.
     */
    public final int $singleLine;
    public final int $maxLines;
    public final int $minLines;
    public final TextStyleSpec $textStyle;
    public final FieldColors $colors;
    public final ShapeSpec $shape;
    public final b0_2 $contentPadding;
    public final PlaceholderSpec $placeholder;
    public final UiAlignment.Horizontal $arrangement;
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    /**
     * Parameters come in the same order as the fields and as ValueTextInput's parameters, with
     * defaultFlags stored in $$default.
     */
    public ComposableSwitchLambda(
            TextValue value,
            Function1 onValueChange,
            UiModifier modifier,
            boolean enabled,
            TextFieldStyle readOnly,
            VisualTransform visualTransformation,
            KeyboardOptionsSpec keyboardOptions,
            KeyboardActionsSpec keyboardActions,
            int singleLine,
            int maxLines,
            int minLines,
            TextStyleSpec textStyle,
            FieldColors colors,
            ShapeSpec shape,
            b0_2 contentPadding,
            PlaceholderSpec placeholder,
            UiAlignment.Horizontal arrangement,
            int changed,
            int changed1,
            int defaultFlags) {
        $value = value;
        $onValueChange = onValueChange;
        $modifier = modifier;
        $enabled = enabled;
        $readOnly = readOnly;
        $visualTransformation = visualTransformation;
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
        $$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        // Only the first change word gets the low bit set; both change words pass through r2_2.a,
        // and the default mask is passed on as it was captured.
        int changed = r2_2.a($$changed | 1);
        // For example, stored words 4 and 8 reach r2_2.a as 5 and 8.
        int changed1 = r2_2.a($$changed1);
        int defaultFlags = $$default;
        // The order of this argument list must match ValueTextInput's parameters; neighbouring
        // parameters of matching types would still compile if they were swapped.
        TextFieldComponents.ValueTextInput($value, $onValueChange, $modifier, $enabled, $readOnly, $visualTransformation, $keyboardOptions, $keyboardActions, $singleLine, $maxLines, $minLines, $textStyle, $colors, $shape, $contentPadding, $placeholder, $arrangement, (n_2) composer, changed, changed1, defaultFlags);
        return Unit.INSTANCE;
    }
}
