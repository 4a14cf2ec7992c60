/*
 * Formats the captured millisecond timestamp as a java.util.Date inside the replenishment log line
 * when invoked.
 */
package app.qr.logging;

import java.util.Date;

import kotlin.jvm.functions.Function0;

public final class DateMessageLogger implements Function0 {
    public final long timestamp;

    public DateMessageLogger(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke() {
        // Date.toString renders in the default time zone, so the same timestamp can print
        // differently on different devices.
        return "replenishOfflineQrCodes: from = " + new Date(timestamp);
    }
}
