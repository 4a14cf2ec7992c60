package booking;

/**
 * Component type that app.booking.BaseHiltBottomSheet casts to (the activity component implements it); it fills
 * the booking details screen's fields.
 */
public interface EventNavigationAction {
    void inject(app.booking.BookingDetailsFragment fragment);
}
