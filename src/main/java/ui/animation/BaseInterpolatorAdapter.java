package ui.animation;

import android.view.animation.BaseInterpolator;

import easing.DefaultKeys;

/**
 * Adapts an Android BaseInterpolator to the easing function interface.
 */
public final class BaseInterpolatorAdapter implements DefaultKeys {

    public final BaseInterpolator interpolator;

    /**
     * Instantiates a new Base interpolator adapter.
     *
     * @param interpolator the interpolator
     */
    public BaseInterpolatorAdapter(BaseInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * Delegates directly, with no clamping of input or output. A null interpolator throws on the
     * first call.
     */
    @Override
    public final float interpolate(float input) {
        return interpolator.getInterpolation(input);
    }
}
