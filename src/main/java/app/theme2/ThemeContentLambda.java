package app.theme2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.booking.ui.AlertDialogColorScheme;
import app.booking.ui.AlertDialogShapes;
import app.booking.ui.AlertDialogTypography;

import lambdas.ComposeLambdaInstance;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import design.ConfirmClickCoroutine;
import design.DecryptCallback;
import design.DefaultKeys;

/**
 * The type Theme content lambda.
 */
public final class ThemeContentLambda implements Function2 {

    /**
     * Holds the theme arguments so DefaultTheme can be called again with the same values each time
     * this is invoked with a Composer.
     */
    public final DefaultKeys keys;
    public final AlertDialogColorScheme colorScheme;
    public final DecryptCallback decryptCallback;
    public final AlertDialogShapes shapes;
    public final ConfirmClickCoroutine confirmClickCoroutine;
    public final AlertDialogTypography typography;
    public final ComposeLambdaInstance composeLambda;

    /**
     * Instantiates a new Theme content lambda.
     *
     * @param keys                  the keys
     * @param colorScheme           the color scheme
     * @param decryptCallback       the decrypt callback
     * @param shapes                the shapes
     * @param confirmClickCoroutine the coroutine
     * @param typography            the typography
     * @param composeLambda         the content
     * @param changed               the changed flags
     */
    public ThemeContentLambda(
            DefaultKeys keys,
            AlertDialogColorScheme colorScheme,
            DecryptCallback decryptCallback,
            AlertDialogShapes shapes,
            ConfirmClickCoroutine confirmClickCoroutine,
            AlertDialogTypography typography,
            ComposeLambdaInstance composeLambda,
            int changed)
    {
        super();
        this.keys = keys;
        this.colorScheme = colorScheme;
        this.decryptCallback = decryptCallback;
        this.shapes = shapes;
        this.confirmClickCoroutine = confirmClickCoroutine;
        this.typography = typography;
        this.composeLambda = composeLambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer, and any other type throws ClassCastException. p2 is not read.
        Composer composer = (Composer) p1;
        // Re-invokes the theme with updated changed flags
        int changed = RecomposeScopeImplKt.updateChangedFlags(1572865);
        // Arguments are passed positionally in the same order as the fields. Reordering the fields
        // or the call would hand values to the wrong parameters.
        DefaultThemeKt.DefaultTheme(keys, colorScheme, decryptCallback, shapes, confirmClickCoroutine, typography, composeLambda, composer, changed);
        // Returns Unit.INSTANCE to satisfy the Function2 contract.
        return Unit.INSTANCE;
    }
}
