/*
 * Replays one AnimatedImageKt.FacilityIcon call: the constructor stores its four arguments and two
 * change words, and invoke passes them back with the composer taken from its first argument.
 */
package app.booking.ui;

import androidx.compose.runtime.n_2;
import androidx.compose.runtime.r2_2;

import image.ImageDrawable;
import modifier.UiModifier;
import scaling.ImageSizing;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableGroupLambda implements Function2 {
    public final Object $facilityType;
    public final UiModifier $modifier;
    public final ImageSizing $animationsEnabled;
    public final ImageDrawable $facilityImageRes;
    public final int $$changed;
    public final int $$changed1;

    public ComposableGroupLambda(
            Object facilityType,
            UiModifier modifier,
            ImageSizing animationsEnabled,
            ImageDrawable imageDrawable,
            int changed,
            int changed1) {
        $facilityType = facilityType;
        $modifier = modifier;
        $animationsEnabled = animationsEnabled;
        $facilityImageRes = imageDrawable;
        $$changed = changed;
        $$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        // Only $$changed gets its lowest bit set and goes through r2_2.a; $$changed1 reaches
        // FacilityIcon exactly as stored, so for example 0 stays 0.
        int changed = r2_2.a($$changed | 1);
        AnimatedImageKt.FacilityIcon($facilityType, $modifier, $animationsEnabled, $facilityImageRes, (n_2) composer, changed, $$changed1);
        return Unit.INSTANCE;
    }
}
