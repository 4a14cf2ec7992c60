package ui.animation;

import easing.DefaultKeys;

/**
 * An easing function where the change starts backward and then flings forward.
 */
public final class AnticipateInterpolator implements DefaultKeys {

    public final float tension;

    /**
     * Instantiates a new Anticipate interpolator.
     *
     * @param tension the tension
     */
    public AnticipateInterpolator(float tension) {
        this.tension = tension;
    }

    @Override
    public final float interpolate(float input) {
        // For f(t) = t²((T+1)t − T), f(0)=0 and f(1)=1. With T=2, f(0.5) = 0.25·(1.5−2) = −0.125,
        // the backward dip.
        return input * input * ((tension + 1) * input - tension);
    }
}
