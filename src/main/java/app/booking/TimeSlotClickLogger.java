/*
 * Builds a time slot click log message from a position and the slot info, formatted when invoke
 * runs.
 */
package app.booking;

public final class TimeSlotClickLogger implements kotlin.jvm.functions.Function0 {
    public final int position;

    public final com.jalletia.one.facility.model.FacilityTimeSlotInfo timeSlot;

    public TimeSlotClickLogger(int i, com.jalletia.one.facility.model.FacilityTimeSlotInfo facilityTimeSlotInfo) {
        this.position = i;
        this.timeSlot = facilityTimeSlotInfo;
    }

    @java.lang.Override
    public final java.lang.Object invoke() {
        // e.g. position 3 prints as "Item clicked: (3) " followed by the slot's toString.
        return "Item clicked: (" + this.position + ") " + this.timeSlot;
    }
}
