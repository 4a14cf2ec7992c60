/*
 * On click, dismisses the snackbar first and then runs the action, so the action executes after
 * the bar has been asked to close.
 */
package app.ui;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.functions.Function0;

public final class SnackbarClickListener implements View.OnClickListener {
    public final Snackbar snackbar;
    public final Function0 action;

    public SnackbarClickListener(final Snackbar bar, final Function0 h) {
        super();
        snackbar = bar;
        action = h;
    }

    @Override
    public final void onClick(final View view) {
        snackbar.dismiss();
        action.invoke();
    }
}
