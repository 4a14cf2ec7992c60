/*
 * Builds an item-click log message from a list position and booking details, and formats it only
 * when invoke runs.
 */
package app.booking;

public final class BookingItemClickLogger implements kotlin.jvm.functions.Function0 {
    public final int position;

    public final com.jalletia.one.facility.model.BookingDetailsResponse details;

    public BookingItemClickLogger(int i, com.jalletia.one.facility.model.BookingDetailsResponse bookingDetailsResponse) {
        this.position = i;
        this.details = bookingDetailsResponse;
    }

    @java.lang.Override
    public final java.lang.Object invoke() {
        // The details object prints through its toString, and a null one prints as "null".
        return "onItemClicked: (" + this.position + ") " + this.details;
    }
}
