package booking;

/**
 * Component type that app.booking.BaseHiltBottomSheet casts to (the activity component implements it); it has no
 * methods.
 */
public interface EventNavigationAction {}
