package ui.animation;

import easing.DefaultKeys;

/**
 * An easing function that starts fast and then decelerates.
 */
public final class PowOutInterpolator implements DefaultKeys {

    public final float exponent;

    /**
     * Instantiates a new Pow out interpolator.
     *
     * @param exponent the exponent
     */
    public PowOutInterpolator(float exponent) {
        this.exponent = exponent;
    }

    @Override
    public final float interpolate(float input) {
        // The power is twice the exponent, so exponent 1 gives 1−(1−t)² and f(0.5)=0.75.
        return 1 - (float) Math.pow((1 - input), 2 * exponent);
    }
}
