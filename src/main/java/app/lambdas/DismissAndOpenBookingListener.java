package app.lambdas;

import android.view.View;

import com.jalletia.one.view.activity.MainActivity;

import app.splash.ContentActivity;

import account.ui.AccountFragment;

import app.dialog.AlertDialogFragment;

/**
 * Dismisses the dialog first and then pushes AccountFragment, so the dialog is never left over the
 * new screen.
 */
public final class DismissAndOpenBookingListener implements View.OnClickListener {
    public final AlertDialogFragment dialog;
    public final MainActivity activity;

    public DismissAndOpenBookingListener(AlertDialogFragment alertDialogFragment, MainActivity mainActivity) {
        this.dialog = alertDialogFragment;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        AccountFragment accountFragment = new AccountFragment();
        MainActivity mainActivity = this.activity;
        int margin = ContentActivity.marginPx;
        // The flags are passed positionally to addFragment, and their meaning is set by that
        // method.
        mainActivity.addFragment(accountFragment, true, false);
    }
}
