/*
 * Captures the content, padding, colours and action callback for one
 * BookingComponents.BookingHeader call. It makes that call when invoked as a Kotlin Function2 with
 * a composer and an Integer, whose value is only type-checked.
 */
package app.booking.ui;

import androidx.compose.runtime.r2_2;

import composable.ComposeLambdaInstance;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PanelLambda implements Function2 {
    public final ComposeLambdaInstance content;
    public final androidx.compose.foundation.layout.a0_2 padding;
    public final AlertDialogColors elevation;
    public final Function1 onAction;

    public PanelLambda(ComposeLambdaInstance content, androidx.compose.foundation.layout.a0_2 padding, AlertDialogColors elevation, Function1 onAction, int changed) {
        this.content = content;
        this.padding = padding;
        this.elevation = elevation;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        ((Integer) flagsArg).getClass();
        // r2_2.a always receives the constant 1 here, so every invocation forwards the same flag
        // word.
        int changedFlags = r2_2.a(1);
        BookingComponents.BookingHeader(content, padding, elevation, onAction, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
