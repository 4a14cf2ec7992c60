/*
 * Packages a title, a label, three ButtonColorSet values, button states and an action callback for
 * BookingComponents.ApprovalDetails. It makes that call when invoked as a Kotlin Function2 with a
 * composer and an Integer.
 */
package app.booking.ui;

import androidx.compose.runtime.r2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import material.ButtonColorSet;

public final class SettingsLambda implements Function2 {
    public final String title;
    public final ButtonColorSet subtitle;
    public final ButtonColorSet icon;
    public final String label;
    public final ButtonColorSet trailing;
    public final AlertDialogButtonStates colors;
    public final Function1 onAction;

    public SettingsLambda(String title, ButtonColorSet subtitle, ButtonColorSet icon, String label, ButtonColorSet trailing, AlertDialogButtonStates colors, Function1 onAction, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.label = label;
        this.trailing = trailing;
        this.colors = colors;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        ((Integer) flagsArg).getClass();
        // r2_2.a always receives the constant 1, so each invocation forwards the same flag word
        // whatever was captured.
        int changedFlags = r2_2.a(1);
        // The two String and three ButtonColorSet arguments share types, so swapping positions
        // here would still compile.
        BookingComponents.ApprovalDetails(title, subtitle, icon, label, trailing, colors, onAction, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
