package app.booking;

/**
 * Component type that BookingHiltFragment casts to; it has no methods.
 */
public interface BookingHiltFragmentInjector {}
