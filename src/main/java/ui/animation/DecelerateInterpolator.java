package ui.animation;

import easing.DefaultKeys;

/**
 * An easing function that starts fast and then decelerates.
 */
public final class DecelerateInterpolator implements DefaultKeys {

    /**
     * Instantiates a new Decelerate interpolator.
     */
    public DecelerateInterpolator() { }

    @Override
    public final float interpolate(float input) {
        final float oneMinusInput = 1 - input;
        // This mirrors t², so f(0.5)=0.75 and f(1)=1.
        return 1 - oneMinusInput * oneMinusInput;
    }
}
