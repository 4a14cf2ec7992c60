/*
 * Formats the captured ArrayList into one of two log lines. Kind 0 prints the list's own toString,
 * and any other kind prints only its size.
 */
package app.qr.logging;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class ListMessageLogger implements Function0 {
    public final int kind;
    public final ArrayList list;

    public ListMessageLogger(int kind, ArrayList list) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return "saveOfflineQrData: encryptedQrCodes = " + list;
            default:
                // A list of 12 items yields "load: Inserting 12 items...". A null list throws
                // NullPointerException here, whereas kind 0 would print "null".
                return "load: Inserting " + list.size() + " items...";
        }
    }
}
