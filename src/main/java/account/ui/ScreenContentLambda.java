package account.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Compose content lambda that forwards to the profile screen's ScreenContent; the constructor's
 * int is ignored.
 */
public final class ScreenContentLambda implements Function2 {
    public final UserProfileFragment screen;

    public ScreenContentLambda(UserProfileFragment fr, int i) {
        this.screen = fr;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer n = (Composer) composer;
        // Passes a fixed changed mask of 1 to ScreenContent instead of the incoming value.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        this.screen.ScreenContent(n, changedFlags);
        return Unit.INSTANCE;
    }
}
