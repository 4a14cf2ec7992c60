package app.booking;

/**
 * Callback receiving a {@link BookingDetailsFragment}.
 */
public interface MainCallback {
    /**
     * Single-method callback taking the details fragment.
     */
    void onFacilitySelected(BookingDetailsFragment bookingDetailsFragment);
}
