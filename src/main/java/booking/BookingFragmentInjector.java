package booking;

/**
 * Component type that app.booking.BaseHiltFragment casts to (the activity component implements it); it has no
 * methods.
 */
public interface BookingFragmentInjector {}
