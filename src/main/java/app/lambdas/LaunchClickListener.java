package app.lambdas;

import android.content.Context;
import android.view.View;

import com.jalletia.one.view.activity.MainActivity;

import app.dialog.AlertDialogFragment;

import java.util.ArrayList;

import androidx.activity.result.ActivityResultLauncher;
import com.journeyapps.barcodescanner.ScanOptions;

import app.signup.OfficeSelectionFragment;

/**
 * Stores what the click needs so the QR scan handling runs with the dialog, the valid offices, the
 * callback and the user captured when the listener was built.
 */
public final class LaunchClickListener implements View.OnClickListener {
    public final Context $context;
    public final MainActivity $this_handleQrScan;
    public final AlertDialogFragment $this_with;
    public final ArrayList $validOffices;
    public final OfficeSelectionFragment.OfficeSelectionCallback $callback;
    public final ActivityResultLauncher<ScanOptions> $user;

    public LaunchClickListener(Context context, MainActivity mainActivity, AlertDialogFragment alertDialogFragment, ArrayList arrayList, OfficeSelectionFragment.OfficeSelectionCallback officeSelectionCallback, ActivityResultLauncher<ScanOptions> eventChannel) {
        this.$context = context;
        this.$this_handleQrScan = mainActivity;
        this.$this_with = alertDialogFragment;
        this.$validOffices = arrayList;
        this.$callback = officeSelectionCallback;
        this.$user = eventChannel;
    }

    @Override
    public final void onClick(View view) {
        // Every field is passed straight through, so the offices list is the same instance the
        // caller holds, and later changes to it are seen here.
        QrScanHandler.INSTANCE.handleQrScan(this.$context, this.$this_handleQrScan, this.$this_with, this.$validOffices, this.$callback, this.$user);
    }
}
