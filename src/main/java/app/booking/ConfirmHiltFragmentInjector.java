package app.booking;

/**
 * Component type that ConfirmHiltFragment casts to; it has no methods.
 */
public interface ConfirmHiltFragmentInjector {}
