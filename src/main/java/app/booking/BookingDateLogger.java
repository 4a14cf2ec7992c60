/*
 * Builds a log message on demand, putting the stored text after one of two labels chosen by
 * variant.
 */
package app.booking;

public final class BookingDateLogger implements kotlin.jvm.functions.Function0 {
    public final int variant;

    public final java.lang.String text;

    public BookingDateLogger(java.lang.String str, int i) {
        this.variant = i;
        this.text = str;
    }

    @java.lang.Override
    public final java.lang.Object invoke() {
        // Variant 0 gives the from-date message, and any other value gives the start-time one,
        // e.g. 1 with text "10:30" gives "adjustStartEndTimes: formattedStartTime = 10:30".
        switch (this.variant) {
            case 0:
                return "confirmBooking: from date = " + this.text;
            default:
                return "adjustStartEndTimes: formattedStartTime = " + this.text;
        }
    }
}
