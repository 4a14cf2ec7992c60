/*
 * Builds one of four message strings from a captured object. The id set at construction chooses
 * both the text and the object's expected type. Id 0 expects a Calendar, id 1 a String returned as
 * is, id 2 a BookingCancellationFragment, and any other id a DeleteResult.
 */
package app.ui;

import java.util.Calendar;

import app.booking.BookingCancellationFragment;
import kotlin.jvm.functions.Function0;
import app.logging2.DeleteResult;

public final class EndPickerLogSupplier implements Function0 {
    public final int $r8$classId;
    public final Object f$0;

    public EndPickerLogSupplier(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // A null Calendar throws NullPointerException here.
                return "showDatePicker: endConstraints = " + ((Calendar) this.f$0).getTime();
            case 1:
                // The string is returned unchanged; a null stays null.
                return (String) this.f$0;
            case 2:
                return "onCreate: booking = " + ((BookingCancellationFragment) this.f$0).getBookingDetails();
            default:
                return ("clearAppData:   isSuccessful = " + ((DeleteResult) this.f$0).isSuccessful());
        }
    }
}
