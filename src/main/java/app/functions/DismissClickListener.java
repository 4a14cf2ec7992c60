/*
 * Dismisses the fragment stored at construction each time the attached view is clicked. A null
 * fragment would make onClick throw a NullPointerException.
 */
package app.functions;

import android.view.View;

import com.jalletia.mobileaccess.MobileAccessActivationFragment;

/**
 * Click handler that simply dismisses a dialog.
 */
public final class DismissClickListener implements View.OnClickListener {

    public final MobileAccessActivationFragment dialog;

    public DismissClickListener(MobileAccessActivationFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {

        dialog.dismiss();
    }
}
