/*
 * Returns one of two fixed log messages chosen by kind: kind 0 reports an "other" update listener
 * event, and other kinds report falling back to the device locale when the device has no telephony
 * feature.
 */
package app.splash;

import mu.KLogger;
import app.log.CoroutineRunner;
import com.jalletia.one.view.activity.SplashActivity;

import kotlin.jvm.functions.Function0;

public final class UpdateLogSupplier implements Function0 {
    public final int kind;

    public UpdateLogSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        int tag;
        KLogger eventChannel;
        switch (this.kind) {
            case 0:
                tag = SplashActivity.DEFAULT_STATE;
                return "updateListener: other";
            default:
                eventChannel = CoroutineRunner.log;
                return "getLocationCountryIso: Device has no telephony feature.  Using device locale.";
        }
    }
}
