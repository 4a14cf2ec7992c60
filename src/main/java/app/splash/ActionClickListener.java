/*
 * Click listener that hides the soft keyboard for the held activity and then runs the supplied
 * action; the clicked view is ignored.
 */
package app.splash;

import android.view.View;

import app.ui.KeyboardUtilsKt;

import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements View.OnClickListener {
    public final ContentActivity activity;
    public final Function0 action;

    public ActionClickListener(ContentActivity contentActivity, Function0 function0) {
        this.activity = contentActivity;
        this.action = function0;
    }

    @Override
    public final void onClick(View view) {
        // Keyboard is hidden first, so the action always runs after the hide request.
        KeyboardUtilsKt.hideKeyboard(this.activity);
        this.action.invoke();
    }
}
