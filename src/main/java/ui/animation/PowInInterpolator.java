package ui.animation;

import easing.DefaultKeys;

/**
 * An easing function that starts slow and then accelerates.
 */
public final class PowInInterpolator implements DefaultKeys {

    public final float exponent;

    /**
     * Instantiates a new Pow in interpolator.
     *
     * @param exponent the exponent
     */
    public PowInInterpolator(float exponent) {
        this.exponent = exponent;
    }

    @Override
    public final float interpolate(float input) {
        // The power is twice the exponent, so exponent 1 gives t² and f(0.5)=0.25.
        return (float) Math.pow(input, exponent * 2);
    }
}
