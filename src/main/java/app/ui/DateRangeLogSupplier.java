package app.ui;

import java.util.Date;

import kotlin.jvm.functions.Function0;

/**
 * Logs a selected date range; either end may be null and is then printed as null.
 */
public final class DateRangeLogSupplier implements Function0 {

    /**
     * <p>This is the start date</p>
     */
    public final Date start;

    /**
     * <p>This is the end date</p>
     */
    public final Date end;

    public DateRangeLogSupplier(Date start, Date end) {
        this.start = start;
        this.end = end;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "showDateRangePicker: selectedDates = " + start + " - " + end;
    }
}
