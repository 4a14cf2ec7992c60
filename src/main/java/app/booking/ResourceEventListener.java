package app.booking;

/**
 * Callback receiving a {@link DeviceDetailFragment}.
 */
public interface ResourceEventListener {
    /**
     * Single-method callback whose only argument is the fragment.
     */
    void onEvent(DeviceDetailFragment fragment);
}
