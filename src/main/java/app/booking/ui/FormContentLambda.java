/*
 * Holds every argument of one JalletiaTextField.outlinedTextFieldContent call so that the call can
 * be made later through Kotlin's two-argument Function2 interface. The constructor only stores the
 * values. invoke takes a composer and an Integer, ignores the Integer's value, and derives three
 * flag words from the stored changed values. It then forwards everything in the same order and
 * always returns Unit. Each invoke repeats the whole call.
 */
package app.booking.ui;

import androidx.compose.runtime.r2_2;

import app.collections.EnumMapFactory;

import composable.ComposeLambdaInstance;

import graphics.ShapeSpec;

import input.TextInputValue;

import interaction.InteractionSourceState;

import keyboard.KeyboardActionSet;
import keyboard.KeyboardOptionSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import material.TextFieldColorSet;

import ui.ContentAlignment;
import ui.UiModifier;

public final class FormContentLambda implements Function2 {
    public final TextInputValue value;
    public final Function1 onValueChange;
    public final UiModifier modifier;
    public final boolean enabled;
    public final JalletiaTextFieldTextStyles textStyles;
    public final ComposeLambdaInstance label;
    public final ComposeLambdaInstance placeholder;
    public final boolean isError;
    public final EnumMapFactory enumMapFactory;
    public final KeyboardOptionSet keyboardOptions;
    public final KeyboardActionSet keyboardActions;
    public final int maxLength;
    public final int maxLines;
    public final int minLines;
    public final InteractionSourceState interactionSource;
    public final ShapeSpec shape;
    public final TextFieldColorSet textFieldColors;
    public final TextFieldPaddings paddings;
    public final DialogSpacing spacing;
    public final ContentAlignment.Direction alignment;
    /**
     * changed, changed1 and changed2 are the three int flag words that invoke runs through r2_2.a.
     * Only changed has its lowest bit forced on first.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;

    public FormContentLambda(TextInputValue value, Function1 onValueChange, UiModifier modifier, boolean enabled, JalletiaTextFieldTextStyles textStyles, ComposeLambdaInstance label, ComposeLambdaInstance placeholder, boolean isError, EnumMapFactory enumMapFactory,
            KeyboardOptionSet keyboardOptions, KeyboardActionSet keyboardActions, int maxLength, int maxLines, int minLines, InteractionSourceState interactionSource, ShapeSpec shape, TextFieldColorSet textFieldColors, TextFieldPaddings paddings, DialogSpacing spacing, ContentAlignment.Direction alignment, int changed,
            int changed1, int changed2) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.textStyles = textStyles;
        this.label = label;
        this.placeholder = placeholder;
        this.isError = isError;
        this.enumMapFactory = enumMapFactory;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.maxLength = maxLength;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.interactionSource = interactionSource;
        this.shape = shape;
        this.textFieldColors = textFieldColors;
        this.paddings = paddings;
        this.spacing = spacing;
        this.alignment = alignment;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        // The composer argument must be an androidx.compose.runtime.n_2, or a ClassCastException
        // is thrown. The second argument likewise must be an Integer; its value is otherwise
        // unused.
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        ((Integer) flagsArg).getClass();
        // Bit 0 is set on the first flag word only. For changed = 6, the value 6 | 1 = 7 goes to
        // r2_2.a, while changed = 7 stays 7.
        int changedFlags = r2_2.a(changed | 1);
        int changedFlags1 = r2_2.a(changed1);
        int changedFlags2 = r2_2.a(changed2);
        // Arguments follow field declaration order, with the composer and the three flag words
        // appended last. maxLength, maxLines and minLines are all int, so a swap here would
        // compile but pass the wrong limits.
        JalletiaTextField.outlinedTextFieldContent(value, onValueChange, modifier, enabled, textStyles, label, placeholder, isError, enumMapFactory, keyboardOptions, keyboardActions, maxLength, maxLines, minLines, interactionSource, shape, textFieldColors, paddings, spacing, alignment, composer, changedFlags, changedFlags1, changedFlags2);
        return Unit.INSTANCE;
    }
}
