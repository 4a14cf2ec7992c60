/*
 * Builds one of four log strings from a captured receiver when invoked. kind chooses both the
 * template and the type the receiver is cast to.
 */
package app.qr.logging;


import app.booking.ui.AlertDialogColorScheme;

import com.jalletia.one.qr.model.QrCode;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class ColorSchemeMessageLogger implements Function0 {
    public final int kind;
    public final Object receiver;

    public ColorSchemeMessageLogger(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return "getOfflineQrCode: qrCode = " + (QrCode) receiver;
            case 1:
                return "onCreateDialog: colorScheme = " + (AlertDialogColorScheme) receiver;
            case 2:
                // Needs an ArrayList receiver. A list of 3 gives "load: Inserting 3 items...", and
                // a null receiver throws NullPointerException on size().
                return "load: Inserting " + ((ArrayList) receiver).size() + " items...";
            // Kind 3 and all other values expect a String receiver. For example, "x" yields "mev:
            // x is not a string.  Skipping..." with the double space kept.
            default:
                {
                    StringBuilder builder = new StringBuilder("mev: ");
                    return builder.append((String) receiver).append(" is not a string.  Skipping...").toString();
                }
        }
    }
}
