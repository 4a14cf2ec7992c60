package account.ui;

import androidx.compose.runtime.r2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Compose lambda that forwards to the account fragment's renderContent with a fixed changed mask
 * of 1.
 */
public final class BaseContentLambda implements Function2 {
    public final AccountFragment fragment;

    public BaseContentLambda(AccountFragment accountFragment, int i) {
        this.fragment = accountFragment;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.n_2 n = (androidx.compose.runtime.n_2) composer;
        int changedFlags = r2_2.a(1);
        this.fragment.renderContent(n, changedFlags);
        return Unit.INSTANCE;
    }
}
