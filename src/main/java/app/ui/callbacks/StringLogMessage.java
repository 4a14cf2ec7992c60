/*
 * Builds a log line from one string when invoked: as a notification body for kind 0, or as new QR
 * info for every other kind.
 */
package app.ui.callbacks;

import kotlin.jvm.functions.Function0;

public final class StringLogMessage implements Function0 {

    public final int kind;
    public final String reply;

    /**
     * A null reply prints as "null".
     */
    public StringLogMessage(String reply, int kind) {
        this.kind = kind;
        this.reply = reply;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return "onAlertNotificationReceived: body = " + reply;
            default:
                return "updateQrPass: newQrInfo = " + reply;
        }
    }
}
