/*
 * Each click dismisses the given snackbar and then invokes the stored action, ignoring whatever
 * the action returns.
 */
package app.ui;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.functions.Function0;

public final class SnackbarDismissListener implements View.OnClickListener {
    public final Snackbar snackbar;
    
    public final Function0 action;
    public SnackbarDismissListener(final Snackbar bar, final Function0 h) {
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
