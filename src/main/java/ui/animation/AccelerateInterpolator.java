package ui.animation;

import easing.DefaultKeys;

/**
 * An easing function that starts slow and then accelerates.
 */
public final class AccelerateInterpolator implements DefaultKeys {

    /**
     * Instantiates a new Accelerate interpolator.
     */
    public AccelerateInterpolator() { }

    @Override
    public final float interpolate(float input) {
        // Quadratic ease-in: f(0.5)=0.25 and f(1)=1.
        return input * input;
    }
}
