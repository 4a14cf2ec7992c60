/*
 * Replays one AnimatedImageKt.FacilityImage call. The constructor stores the painter, enabled
 * flag, modifier, alignment, scaling, alpha and tint, and invoke passes them back in that order
 * together with the composer from its first argument.
 */
package app.booking.ui;

import androidx.compose.runtime.n_2;
import androidx.compose.runtime.r2_2;

import graphics.ColorTint;
import modifier.UiAlignment;
import modifier.UiModifier;
import painting.ImagePainter;
import scaling.ImageScaling;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableImageLambda implements Function2 {
    public final ImagePainter $painter;
    public final boolean $enabled;
    public final UiModifier.Base $modifier;
    public final UiAlignment $alignment;
    public final ImageScaling $contentScale;
    /**
     * Alpha is kept as a primitive float and forwarded without change.
     */
    public final float $alpha;
    public final ColorTint $colorFilter;

    public ComposableImageLambda(
            ImagePainter painter,
            boolean enabled,
            UiModifier.Base modifier,
            UiAlignment alignment,
            ImageScaling contentScale,
            float alpha,
            ColorTint colorFilter,
            int changed) {
        $painter = painter;
        $enabled = enabled;
        $modifier = modifier;
        $alignment = alignment;
        $contentScale = contentScale;
        $alpha = alpha;
        $colorFilter = colorFilter;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        // change flags are fixed for this call site
        int changed = r2_2.a(385);
        // The composer cast requires invoke's first argument to be an n_2, and the second argument
        // is never read; the argument order here must match FacilityImage's parameters.
        AnimatedImageKt.FacilityImage($painter, $enabled, $modifier, $alignment, $contentScale, $alpha, $colorFilter, (n_2) composer, changed);
        return Unit.INSTANCE;
    }
}
