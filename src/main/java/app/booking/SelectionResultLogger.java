/*
 * Builds a log message listing the owning fragment's time slots.
 */
package app.booking;


public final class SelectionResultLogger implements kotlin.jvm.functions.Function0 {
    public final FacilityDetailsFragment owner;

    public SelectionResultLogger(FacilityDetailsFragment facilityTimeSlotFragment) {
        this.owner = facilityTimeSlotFragment;
    }

    @java.lang.Override
    public final java.lang.Object invoke() {
        // getTimeSlots is read when invoke runs, so the message shows the selection at that
        // moment, not at construction.
        return "returnResult: selection = " + this.owner.getTimeSlots();
    }
}
