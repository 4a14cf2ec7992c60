package account.ui;

import androidx.compose.runtime.r2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Compose content lambda that forwards to the profile screen's renderContent; the constructor's
 * int is ignored.
 */
public final class ScreenContentLambda implements Function2 {
    public final UserProfileFragment screen;

    public ScreenContentLambda(UserProfileFragment fr, int i) {
        this.screen = fr;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.n_2 n = (androidx.compose.runtime.n_2) composer;
        // Passes a fixed changed mask of 1 to renderContent instead of the incoming value.
        int changedFlags = r2_2.a(1);
        this.screen.renderContent(n, changedFlags);
        return Unit.INSTANCE;
    }
}
