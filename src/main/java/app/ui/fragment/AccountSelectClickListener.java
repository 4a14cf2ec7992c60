/*
 * Dialog click handler bound to an office-selection fragment and an account. Whichever button is
 * pressed, it passes three things to CrashLogKt.logErrorWithException: the fragment's back events,
 * a RuntimeException naming the account's ID, and an UploadAction built from the account with 1.
 */
package app.ui.fragment;

import android.content.DialogInterface;

import com.jalletia.one.profile.model.AccountInfo;

import account.ui.UploadAction;
import app.logging2.CrashLogKt;
import app.signup.OfficeSelectionFragment;

public final class AccountSelectClickListener implements DialogInterface.OnClickListener {

    public final OfficeSelectionFragment fragment;
    public final AccountInfo account;

    public AccountSelectClickListener(OfficeSelectionFragment fragment, AccountInfo account) {
        this.fragment = fragment;
        this.account = account;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CrashLogKt.logErrorWithException(fragment.getBackEvents(), new RuntimeException("Invalid account ID (" + account.getId() + ") during office selection."), new UploadAction(account, 1));
    }
}
