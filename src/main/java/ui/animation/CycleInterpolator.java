package ui.animation;

import easing.DefaultKeys;

/**
 * An easing function that follows a sine wave for the given number of cycles.
 */
public final class CycleInterpolator implements DefaultKeys {

    public final float cycles;

    /**
     * Instantiates a new Cycle interpolator.
     *
     * @param cycles the cycles
     */
    public CycleInterpolator(float cycles) {
        this.cycles = cycles;
    }

    @Override
    public final float interpolate(float input) {
        // With cycles=1, f(0.25)=1 and f(0.5)=0. Output stays in [−1,1] and ends at 0 for whole
        // cycle counts, not at 1.
        return (float) Math.sin(2 * cycles * Math.PI * input);
    }

}
