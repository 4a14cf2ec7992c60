package app.booking;

/**
 * Component type that DetailsHiltFragment casts to; it fills the smart device screen's fields.
 */
public interface DeviceDetailInjector {
    void inject(DeviceDetailFragment fragment);
}
