/*
 * Returns a value chosen by kind: kind 1 gives the message about being configured not to track,
 * and every other kind returns Unit.
 */
package app.splash;

import com.jalletia.one.view.activity.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TrackingLogSupplier implements Function0 {
    public final int kind;

    public TrackingLogSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        int tag;
        switch (this.kind) {
            case 0:
                tag = SplashActivity.DEFAULT_STATE;
                return Unit.INSTANCE;
            case 1:
                // Only this kind produces text; callers that need a message must use kind 1.
                return ">>>>>HID log. configured not to track. returning";
            default:
                return Unit.INSTANCE;
        }
    }
}
