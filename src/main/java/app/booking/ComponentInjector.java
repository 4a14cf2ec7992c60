/*
 * Component contract that member-injects a BookingListFragment; BaseHiltWidget calls it on first
 * attach.
 */
package app.booking;

public interface ComponentInjector {
    void inject(BookingListFragment bookingListFragment);
}
