/*
 * Adapts a Function0 to a click listener: each click invokes the stored action and discards what
 * it returns.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ClickDispatcher implements View.OnClickListener {
    public final Function0 action;

    public ClickDispatcher(final Function0 h) {
        super();
        action = h;
    }

    @Override
    public final void onClick(final View view) {
        action.invoke();
    }
}
