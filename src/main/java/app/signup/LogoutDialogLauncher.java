/*
 * On click, shows an AlertDialogFragment built from the fragment's logout title, message and
 * button strings, passing the system_error color, in the fragment's child fragment manager; a
 * ConfirmDialogListener for the same UserTypeFragment receives the button presses. The strings are
 * read at click time, so the fragment must be attached.
 */
package app.signup;

import android.view.View;

import app.dialog.AlertDialogFragment;
import app.di3.ColorResources;
import app.di3.StringIds;

public final class LogoutDialogLauncher implements View.OnClickListener {
    public final UserTypeFragment fragment;

    public LogoutDialogLauncher(UserTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        UserTypeFragment outer = this.fragment;
        AlertDialogFragment.Factory.createWithOptions(
                outer.getString(StringIds.logout_title),
                outer.getString(StringIds.logout_message),
                outer.getString(StringIds.logout_positive),
                outer.getString(StringIds.logout_negative),
                ColorResources.system_error,
                0,
                true,
                new ConfirmDialogListener(outer)
        ).show(outer.getChildFragmentManager(), "SignUpUserTypeSelectionFragment.onCreateView");
    }
}
