/*
 * Handles any button press in a dialog for office selection by reporting an error. It builds a
 * RuntimeException naming the account's id and passes it to CrashLogKt.logErrorWithException,
 * along with the fragment's back events and an UploadAction made from the account and 1.
 */
package app.signup;

import android.content.DialogInterface;

import com.jalletia.one.profile.model.AccountInfo;

import account.ui.UploadAction;
import app.logging2.CrashLogKt;

public final class OfficeSelectionListener implements DialogInterface.OnClickListener {
    public final OfficeSelectionFragment outer;
    public final AccountInfo accountRef;

    public OfficeSelectionListener(OfficeSelectionFragment outer, AccountInfo account) {
        this.outer = outer;
        this.accountRef = account;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AccountInfo account = this.accountRef;
        // Created but not thrown, so the dialog callback returns normally; the button index i is
        // not consulted.
        RuntimeException e = new RuntimeException(
                "Invalid account ID (" + account.getId() + ") during office selection."
        );
        CrashLogKt.logErrorWithException(this.outer.getBackEvents(), e, new UploadAction(account, 1));
    }
}
