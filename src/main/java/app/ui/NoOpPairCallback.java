/*
 * Two-argument callback that ignores both arguments and returns Unit, for places that need a
 * callback with nothing to do.
 */
package app.ui;

import com.jalletia.one.viewxt.TextInputDropDown;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NoOpPairCallback implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = TextInputDropDown.DEFAULT_POSITION;
        return Unit.INSTANCE;
    }
}
