/*
 * Builds a log message from a captured Parcelable, chosen by kind. Kind 0 describes a
 * LockerRequestInfo that could not be converted to JSON, and any other kind reports account
 * initialization data. The value must have the type its kind expects, or the cast throws
 * ClassCastException.
 */
package app.jalvolor;

import android.os.Parcelable;

import com.jalletia.one.config.model.InitializationResponse;
import com.jalletia.one.lanlenex.model.LockerRequestInfo;

import kotlin.jvm.functions.Function0;

public final class ToStringSupplier implements Function0 {
    public final int kind;
    public final Parcelable value;

    public ToStringSupplier(Parcelable parcelable, int i) {
        this.kind = i;
        this.value = parcelable;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                return "toLockerRequestInfoDbEntity: Failed to convert " + ((LockerRequestInfo) this.value) + " to JSON.";
            default:
                return "setCurrentAccount: initData = " + ((InitializationResponse) (Object) this.value);
        }
    }
}
