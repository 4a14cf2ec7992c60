/*
 * Formats a log line for the date range picker from two dates, built when invoke is called.
 */
package app.booking;

public final class DateRangeLogger implements kotlin.jvm.functions.Function0 {
    public final java.util.Date startDate;

    public final java.util.Date endDate;

    public DateRangeLogger(java.util.Date date, java.util.Date date2) {
        this.startDate = date;
        this.endDate = date2;
    }

    @java.lang.Override
    public final java.lang.Object invoke() {
        // Each date prints through Date.toString, and a null date prints as "null".
        return "showDateRangePicker: dates = " + this.startDate + " - " + this.endDate;
    }
}
