/*
 * Compose restart lambda that re-runs the fragment's showDeleteAccountDialog with the captured
 * visibility flag and action. The changed argument and the constructor's int are not used.
 */
package account.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OptionRowSecondaryLambda implements Function2 {
    public final AccountFragment fragment;
    public final boolean visible;
    public final Function0 onAction;

    public OptionRowSecondaryLambda(AccountFragment accountFragment, boolean z, Function0 function0, int i) {
        this.fragment = accountFragment;
        this.visible = z;
        this.onAction = function0;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer n = (Composer) composer;
        // Always derives the flags from the constant 49, so the result does not depend on the
        // changed value Compose passes to invoke.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(49);
        this.fragment.showDeleteAccountDialog(this.visible, this.onAction, n, changedFlags);
        return Unit.INSTANCE;
    }
}
