package account.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Compose lambda that forwards to the account fragment's Content with a fixed changed mask
 * of 1.
 */
public final class BaseContentLambda implements Function2 {
    public final AccountFragment fragment;

    public BaseContentLambda(AccountFragment accountFragment, int i) {
        this.fragment = accountFragment;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer n = (Composer) composer;
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        this.fragment.Content(n, changedFlags);
        return Unit.INSTANCE;
    }
}
