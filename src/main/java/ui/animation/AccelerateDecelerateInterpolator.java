package ui.animation;

import easing.DefaultKeys;

/**
 * An easing function that starts and ends slowly but accelerates through the middle of the
 * animation.
 */
public final class AccelerateDecelerateInterpolator implements DefaultKeys {

    /**
     * Instantiates a new Accelerate decelerate interpolator.
     */
    public AccelerateDecelerateInterpolator() { }

    @Override
    public final float interpolate(float input) {
        // cos((t+1)π)/2 + 0.5 maps 0→0, 0.5→0.5 and 1→1, with zero slope at both ends.
        return (float) (Math.cos((input + 1) * Math.PI) / 2.0f + 0.5f);
    }
}
