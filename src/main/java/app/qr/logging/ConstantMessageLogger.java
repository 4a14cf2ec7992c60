/*
 * Maps kind to a constant result without reading any captured value. Kinds 0 and 1 return
 * Unit.INSTANCE, kinds 2 and 3 return fixed log messages, and any other kind returns the MSAL
 * error message.
 */
package app.qr.logging;

import com.jalletia.one.view.activity.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConstantMessageLogger implements Function0 {
    public final int kind;

    public ConstantMessageLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                {
                    int stableFlags = SplashActivity.DEFAULT_STATE;
                    return "onStart: Failed to check for updates.";
                }
            case 3:
                return ">>>>HID TYPE_WALK_IN Endpoint setup is completed before. 2nd time activation";
            // Reached for kind 4 and for any value outside 0–3, including negatives.
            default:
                return "AuthenticationCallback.onError: Exception inside MSAL.";
        }
    }
}
