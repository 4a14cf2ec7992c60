/*
 * Maps one argument to a result chosen by kind. Kind 0 logs through a Logger2, kind 1 reads a
 * SystemData label, and any other kind reads a UnitInfo full unit number.
 */
package app.splash;

import com.jalletia.one.common.model.SystemData;
import com.jalletia.one.common.model.UnitInfo;

import app.logging2.Logger2;
import app.mobileaccess.BackNavigationLogSupplier;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FieldValueExtractor implements Function1 {
    public final int kind;

    public FieldValueExtractor(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((Logger2) obj).logWithItems(new Pair[0], new BackNavigationLogSupplier(2));
                return Unit.INSTANCE;
            case 1: {
                // Kind 1 and the default test the type first, so an argument that is null or of
                // another type gives null instead of throwing, unlike the cast in kind 0.
                SystemData data = obj instanceof SystemData ? (SystemData) obj : null;
                return data != null ? data.getLabel() : null;
            }
            default: {
                UnitInfo info = obj instanceof UnitInfo ? (UnitInfo) obj : null;
                return info != null ? info.getFullUnitNumber() : null;
            }
        }
    }
}
