/*
 * Re-runs PasswordDialogs.deleteAccountContent with the mode, value, callback and modifier
 * captured at construction, given a Composer and an Integer. Each call passes a changed value
 * built from the constant 3457 rather than from the Integer. The Integer is only unboxed, so a
 * non-Integer second argument throws ClassCastException.
 */
package app.profile2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProfileFieldInvoker implements Function2 {
    public final int mode;
    public final String value;
    public final Function1 onChange;
    public final Modifier uiState;

    public ProfileFieldInvoker(int i, String value, Function1 onChange, Modifier uiState, int i2) {
        this.mode = i;
        this.value = value;
        this.onChange = onChange;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        final int changed = RecomposeScopeImplKt.updateChangedFlags(3457);
        PasswordDialogs.INSTANCE.deleteAccountContent(this.mode, this.value, this.onChange, this.uiState, composer, changed);
        return Unit.INSTANCE;
    }
}
