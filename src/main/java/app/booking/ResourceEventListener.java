package app.booking;

/**
 * Callback receiving a {@link LightControlFragment}.
 */
public interface ResourceEventListener {
    /**
     * Single-method callback whose only argument is the fragment.
     */
    void onEvent(LightControlFragment fragment);
}
