/*
 * Click handler that hides the soft keyboard for the held ContentActivity and then runs the
 * supplied action.
 */
package app.splash;

import android.view.View;

import app.ui.KeyboardUtilsKt;

import kotlin.jvm.functions.Function0;

public final class ButtonClickListener implements View.OnClickListener {
    public final ContentActivity booking;
    public final Function0 action;

    public ButtonClickListener(ContentActivity arg1, Function0 arg2) {
        this.booking = arg1;
        this.action = arg2;
    }

    @Override
    public final void onClick(View view) {
        // Hiding comes first, so the keyboard is dismissed even if the action throws.
        KeyboardUtilsKt.hideKeyboard(this.booking);
        this.action.invoke();
    }
}
