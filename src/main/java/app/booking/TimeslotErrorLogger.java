/*
 * Returns a fixed message saying that time slots could not be selected.
 */
package app.booking;

public final class TimeslotErrorLogger implements kotlin.jvm.functions.Function0 {
    public TimeslotErrorLogger() {
    }

    @java.lang.Override
    public final java.lang.Object invoke() {
        return "Unable to select timeslots.";
    }
}
