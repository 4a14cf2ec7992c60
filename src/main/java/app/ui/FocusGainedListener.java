/*
 * Shows the held popup menu each time the watched view gains focus. Losing focus does nothing, so
 * the menu is not dismissed here.
 */
package app.ui;

import android.view.View;

public final class FocusGainedListener implements View.OnFocusChangeListener {
    public final androidx.appcompat.widget.PopupMenu f$0;

    public FocusGainedListener(androidx.appcompat.widget.PopupMenu popup) {
        this.f$0 = popup;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        if (z) {
            this.f$0.show();
        }
    }
}
