/*
 * Captures one AlertDialogComponents.AlertDialogTextButtonDefault call: the click handler,
 * modifier, enabled and emphasized switches, style, colours, padding, interaction source and
 * content. It repeats that call whenever it is invoked as a Kotlin Function2. The composer
 * argument is forwarded and the Integer argument is only type-checked. changed becomes a flag word
 * with bit 0 set, while defaults passes through as is.
 */
package app.booking.ui;

import androidx.compose.runtime.r2_2;

import composable.ComposeLambdaInstance;

import interaction.InteractionSourceState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import material.ButtonColorSet;

import ui.UiModifier;

import widget.ButtonStyle;

public final class ToolbarLambda implements Function2 {
    /**
     * Forwarded untouched; invoke itself never calls it.
     */
    public final Function0 onClick;
    public final UiModifier modifier;
    /**
     * enabled and emphasized are both booleans and travel in this order to the call in invoke,
     * where a swap would still compile.
     */
    public final boolean enabled;
    public final boolean emphasized;
    public final ButtonStyle buttonStyle;
    public final ButtonColorSet buttonColors;
    public final androidx.compose.foundation.layout.b0_2 contentPadding;
    public final InteractionSourceState interactionSource;
    public final ComposeLambdaInstance content;
    public final int changed;
    public final int defaults;

    public ToolbarLambda(Function0 onClick, UiModifier modifier, boolean enabled, boolean emphasized, ButtonStyle buttonStyle, ButtonColorSet buttonColors,
            androidx.compose.foundation.layout.b0_2 contentPadding, InteractionSourceState interactionSource, ComposeLambdaInstance content, int changed, int defaults) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.emphasized = emphasized;
        this.buttonStyle = buttonStyle;
        this.buttonColors = buttonColors;
        this.contentPadding = contentPadding;
        this.interactionSource = interactionSource;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        ((Integer) flagsArg).getClass();
        // For changed = 4, the value 4 | 1 = 5 is given to r2_2.a. An odd changed is left as it is
        // by the OR.
        int changedFlags = r2_2.a(changed | 1);
        // defaults goes last and is not run through r2_2.a.
        AlertDialogComponents.AlertDialogTextButtonDefault(onClick, modifier, enabled, emphasized, buttonStyle, buttonColors, contentPadding, interactionSource, content, composer, changedFlags, defaults);
        return Unit.INSTANCE;
    }
}
