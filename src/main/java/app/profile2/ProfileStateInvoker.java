/*
 * Re-invokes PasswordDialogs.showPasswordConfirm with the mode, callbacks and flag captured at
 * construction plus the given Composer, and returns Unit. The changed value always comes from the
 * constant 385. Neither the Integer argument, which is only unboxed, nor any stored field affects
 * it.
 */
package app.profile2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProfileStateInvoker implements Function2 {
    public final int mode;
    public final Function1 state;
    public final Function0 onCancel;
    public final boolean uiState;

    public ProfileStateInvoker(int i, Function1 state, Function0 onCancel, boolean uiState, int i2) {
        this.mode = i;
        this.state = state;
        this.onCancel = onCancel;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        final int changed = RecomposeScopeImplKt.updateChangedFlags(385);
        PasswordDialogs.INSTANCE.showPasswordConfirm(this.mode, this.state, this.onCancel, this.uiState, composer, changed);
        return Unit.INSTANCE;
    }
}
