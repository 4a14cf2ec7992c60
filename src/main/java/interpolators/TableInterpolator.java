/*
 * Interpolates linearly between evenly spaced samples covering 0 to 1; inputs at or beyond either
 * end return exactly 0 or 1.
 */
package interpolators;

import android.view.animation.Interpolator;


public abstract class TableInterpolator implements Interpolator {
    public final float[] samples;
    public final float step;

    public TableInterpolator(float[] samples) {
        this.samples = samples;
        step = 1f / (samples.length - 1);
    }

    @Override
    public final float getInterpolation(float input) {
        if (input >= 1) return 1f;
        if (input <= 0) return 0f;

        // For example, with 5 samples and input 0.6, s is 2 and the fraction is 0.4 between
        // samples[2] and samples[3].
        int s = (int) (input * (samples.length - 1));
        s = Math.min(s, samples.length - 2);
        float progressInSample = (input - (step * s)) / step;
        return samples[s] + progressInSample * (samples[s + 1] - samples[s]);
    }

}
