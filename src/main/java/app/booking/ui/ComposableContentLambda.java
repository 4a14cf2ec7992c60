/*
 * Holds every argument of one AlertDialogTextButton call so that the call can be replayed. invoke
 * takes the composer as its first argument, ignores the second, and calls AlertDialogTextButton
 * again with the stored values in the same order. The first change word is rebuilt on each call
 * from the stored one, while the default mask goes through as captured.
 */
package app.booking.ui;

import androidx.compose.foundation.layout.b0_2;
import androidx.compose.runtime.n_2;
import androidx.compose.runtime.r2_2;

import foundation.BorderSpec;
import lambdas.ComposeLambdaInstance;
import modifier.UiModifier;
import paint.PaintSpec;
import paint.StrokeSpec;
import shapes.CornerShape;
import text.TextStyleSpec;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableContentLambda implements Function2 {
    public final boolean $enabled;
    public final Function0<Unit> $content;
    public final UiModifier $colors;
    public final boolean $selected;
    public final CornerShape $interactionSource;
    public final PaintSpec $shape;
    public final StrokeSpec $border;
    public final BorderSpec $prefix;
    public final b0_2 $padding;
    public final TextStyleSpec $textStyle;
    public final ComposeLambdaInstance $indication;
    public final int $$changed;
    public final int $$default;

    /**
     * Arguments arrive in the order content, colors, enabled, selected, which differs from the
     * field declarations; each goes into the field of the same name, except
     * composableLambdaInstance, which is stored in $indication.
     */
    public ComposableContentLambda(
            Function0 content,
            UiModifier colors,
            boolean enabled,
            boolean selected,
            CornerShape interactionSource,
            PaintSpec shape,
            StrokeSpec border,
            BorderSpec prefix,
            b0_2 padding,
            TextStyleSpec textStyle,
            ComposeLambdaInstance composableLambdaInstance,
            int $changed,
            int $default
    ) {
        $content = content;
        $colors = colors;
        $enabled = enabled;
        $selected = selected;
        $interactionSource = interactionSource;
        $shape = shape;
        $border = border;
        $prefix = prefix;
        $padding = padding;
        $textStyle = textStyle;
        $indication = composableLambdaInstance;
        $$changed = $changed;
        $$default = $default;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // OR-ing 1 sets the lowest bit before r2_2.a, so a stored 6 is passed in as 7 and a stored
        // 7 stays 7.
        int $changed = r2_2.a($$changed | 1);
        AlertDialogComponents.AlertDialogTextButton($content, $colors, $enabled, $selected, $interactionSource, $shape, $border, $prefix, $padding, $textStyle, $indication, (n_2) p0, $changed, $$default);
        return Unit.INSTANCE;
    }
}
