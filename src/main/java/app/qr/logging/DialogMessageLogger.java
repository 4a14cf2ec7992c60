/*
 * Builds one of five log strings from a receiver whose required type depends on kind. The receiver
 * is read once into a local before the switch.
 */
package app.qr.logging;

import android.content.DialogInterface;

import androidx.paging.PagingSource;

import app.pager.KeyBuilder;

import app.galderix.ui.GalderixBookingListFragment;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class DialogMessageLogger implements Function0 {
    public final int kind;
    public final Object receiver;

    public DialogMessageLogger(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        Object receiver = this.receiver;
        switch (kind) {
            case 0:
                // Needs a QrCodeRepositoryImpl receiver. The appended long comes from
                // authRepository.getLastLoginTime() and is read when invoke runs.
                return KeyBuilder.appendLong("getOfflineQrCode: officeCentreId = ", ((QrCodeRepositoryImpl) receiver).authRepository.getLastLoginTime());
            case 1:
                return "onCancel: dialog = " + (DialogInterface) receiver;
            case 2:
                return "load: dataList = " + (List) receiver;
            case 3:
                return "checkIn: fragment = " + (GalderixBookingListFragment) receiver;
            // Kind 4 and any other unmatched value need a PagingSource.LoadResult receiver, or the
            // cast throws ClassCastException. A null receiver passes the cast and prints as null.
            default:
                return "load: result = " + (PagingSource.LoadResult) receiver;
        }
    }
}
