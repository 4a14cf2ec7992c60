package ui.animation;

import easing.DefaultKeys;

/**
 * An easing function where the change flings forwards and overshoots the last value then comes back.
 */
public final class OvershootInterpolator implements DefaultKeys {

    public final float tension;

    /**
     * Instantiates a new Overshoot interpolator.
     *
     * @param tension the tension
     */
    public OvershootInterpolator(float tension) {
        this.tension = tension;
    }

    @Override
    public final float interpolate(float input) {
        // Despite its name, this holds input − 1, which is negative for inputs below 1.
        final float oneMinusInput = input - 1.0f;
        // f(0)=0 and f(1)=1. With T=2, f(0.5) = 0.25·(−1.5+2)+1 = 1.125, above the end value.
        return oneMinusInput * oneMinusInput * ((tension + 1) * oneMinusInput + tension) + 1.0f;
    }
}
