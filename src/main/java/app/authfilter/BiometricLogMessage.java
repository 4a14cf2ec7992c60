/*
 * Returns a fixed result picked by kind: kind 0 gives the segment-mismatch text, kind 1 the
 * cancelled-prompt text, and any other kind Unit.INSTANCE.
 */
package app.authfilter;

import com.jalletia.one.view.activity.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BiometricLogMessage implements Function0 {
    public final int kind;
    public BiometricLogMessage(final int k) {
        kind = k;
    }
    
    @Override
    public final Object invoke() {
        // kind is final and every result is a constant, so one instance yields the same value on
        // each call.
        switch (kind) {
            case 0: return "hasNoAuthorizationHeader:            segments do not match";
            /* login: biometric/keyguard prompt cancelled */
            case 1: final int state = SplashActivity.DEFAULT_STATE;
            return "login: biometric/keyguard prompt cancelled";
            default: return Unit.INSTANCE;
        }
    }
}
