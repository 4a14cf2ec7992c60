/*
 * Dispatches on kind over eight branches, most of which turn the single receiver into a log
 * string. Kind 5 instead calls openScreen(null) on a MainActivity receiver and returns Unit. Each
 * branch casts the receiver to its own type, so a kind and receiver that do not match fail only
 * when invoke runs.
 */
package app.qr.logging;

import androidx.paging.LoadType;
import androidx.paging.PagingSource;

import app.booking.ui.AlertDialogTypography;
import app.core.CipherTextWrapper;
import app.pager.KeyBuilder;

import com.jalletia.one.facility.model.SmartDeviceData;
import com.jalletia.one.view.activity.MainActivity;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.format.LogFormatter;

public final class MixedMessageLogger implements Function0 {
    public final int kind;
    public final Object receiver;

    public MixedMessageLogger(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        Object receiver = this.receiver;
        switch (kind) {
            case 0:
                // Appends the long returned by authRepository.getTokenExpiry() after the userId
                // label. The repository is queried when invoke runs.
                return KeyBuilder.appendLong("replenishOfflineQrCodes: userId = ", ((QrCodeRepositoryImpl) receiver).authRepository.getTokenExpiry());
            case 1:
                return "onCreateDialog: typography = " + (AlertDialogTypography) receiver;
            case 2:
                return "load: loadType = " + (LoadType) receiver;
            case 3:
                return "firstRunDate: " + (String) receiver;
            case 4:
                return "mev:     ctw => " + (CipherTextWrapper) receiver;
            case 5:
                {
                    MainActivity activity = (MainActivity) receiver;
                    int stableFlags = MainActivity.DEFAULT_STATE;
                    // This is a side effect rather than a message: openScreen is called again on
                    // every invoke of this instance.
                    activity.openScreen(null);
                    return Unit.INSTANCE;
                }
            case 6:
                return "updateDetails: smartDeviceData = " + (SmartDeviceData) receiver;
            default:
                // Any kind above 6 needs a PagingSource.LoadParams receiver; its loadSize is logged as the load
                // size.
                return LogFormatter.appendInt(((PagingSource.LoadParams) receiver).getLoadSize(), "load: loadSize = ");
        }
    }
}
