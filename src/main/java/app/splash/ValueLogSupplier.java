/*
 * Builds one of three log lines from a stored value whose type depends on kind: a Long
 * notification id for kind 0, an OpeningStatus for kind 1, and a String otherwise.
 */
package app.splash;

import com.assaabloy.mobilekeys.api.ble.OpeningStatus;
import com.jalletia.one.view.activity.SplashActivity;

import kotlin.jvm.functions.Function0;

public final class ValueLogSupplier implements Function0 {
    public final int kind;
    public final Object value;

    public ValueLogSupplier(Object obj, int kind) {
        this.kind = kind;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.value;
        switch (this.kind) {
            case 0:
                int tag = SplashActivity.DEFAULT_STATE;
                // The cast runs at invoke time, so a value that is not a Long throws
                // ClassCastException only then; a null value prints as "null".
                return "handleIntent: notificationId = " + ((Long) obj);
            case 1:
                return ".parseOpeningStatus() " + ((OpeningStatus) obj);
            default:
                return "compress: orig = " + ((String) obj);
        }
    }
}
