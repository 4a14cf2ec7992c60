package app.booking;

/**
 * Component type that DetailsHiltFragment casts to; it has no methods.
 */
public interface DeviceDetailInjector {}
