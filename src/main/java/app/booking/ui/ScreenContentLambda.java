/*
 * Stores the full argument list of a BookingComponents.BookingActionBar call and makes that call
 * each time it is invoked as a Kotlin Function2. invoke takes a composer plus an Integer whose
 * value is ignored. It turns changed and changed1 into flag words through r2_2.a and passes
 * defaults through untouched. Several fields share a type, so the positions in the forwarded call,
 * not the field names, decide which parameter each value reaches.
 */
package app.booking.ui;

import androidx.compose.runtime.r2_2;

import composable.ComposeLambdaInstance;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import material.ButtonColorSet;

import text.TextStyleSpec;

import ui.UiModifier;

public final class ScreenContentLambda implements Function2 {
    public final Function1 onAction;
    public final UiModifier.Companion state;
    public final ComposeLambdaInstance thisWith;
    public final String title;
    public final ButtonColorSet subtitle;
    public final ButtonColorSet icon;
    public final String label;
    public final ButtonColorSet trailing;
    public final AlertDialogColors style;
    public final AlertDialogButtonStates colors;
    public final androidx.compose.foundation.layout.b0_2 contentPadding;
    public final androidx.compose.foundation.layout.b0_2 actionPadding;
    public final TextStyleSpec typography;
    public final ComposeLambdaInstance content;
    public final int changed;
    public final int changed1;
    /**
     * defaults is forwarded as is, unlike changed and changed1, which pass through r2_2.a first.
     */
    public final int defaults;

    public ScreenContentLambda(Function1 onAction, UiModifier.Companion state, ComposeLambdaInstance thisWith, String title, ButtonColorSet subtitle, ButtonColorSet icon, String label, ButtonColorSet trailing, AlertDialogColors style, AlertDialogButtonStates colors, androidx.compose.foundation.layout.b0_2 contentPadding, androidx.compose.foundation.layout.b0_2 actionPadding, TextStyleSpec typography, ComposeLambdaInstance content, int changed, int changed1, int defaults) {
        this.onAction = onAction;
        this.state = state;
        this.thisWith = thisWith;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.label = label;
        this.trailing = trailing;
        this.style = style;
        this.colors = colors;
        this.contentPadding = contentPadding;
        this.actionPadding = actionPadding;
        this.typography = typography;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        ((Integer) flagsArg).getClass();
        // Only the first flag word has bit 0 forced. For example, changed = 0 becomes 1 before
        // r2_2.a, while changed1 = 0 stays 0.
        int changedFlags = r2_2.a(changed | 1);
        int changedFlags1 = r2_2.a(changed1);
        // title and label are both String, subtitle, icon and trailing are all ButtonColorSet, and
        // the two paddings share a type. A reordering here would still compile but route values to
        // the wrong parameters.
        BookingComponents.BookingActionBar(onAction, state, thisWith, title, subtitle, icon, label, trailing, style, colors, contentPadding, actionPadding, typography, content, composer, changedFlags, changedFlags1, defaults);
        return Unit.INSTANCE;
    }
}
