/*
 * Compose content lambda that wraps its stored state, flag and content in AppTheme whenever the
 * composer invokes it.
 */
package app.dravetor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import compose.ComposeLambdaInstance;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2<Composer, Integer, Unit> {
    public final ClientFactory state;
    public final boolean enabled;
    public final ComposeLambdaInstance content;

    public ComposeContentLambda(ClientFactory state, boolean enabled, ComposeLambdaInstance content, int unused) {
        this.state = state;
        this.enabled = enabled;
        this.content = content;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changedObj) {
        // The flags come from the constant 3073 run through updateChangedFlags, not from
        // changedObj, so the caller's change bits never reach AppTheme.
        int flags = RecomposeScopeImplKt.updateChangedFlags(3073);
        ComposeLambdaInstance lambda = content;
        AppThemeKt.AppTheme(state, enabled, lambda, composer, flags);
        return Unit.INSTANCE;
    }
}
