/*
 * Yields Unit.INSTANCE for kind 0, the token-deletion completion text for kind 1, and the
 * no-signed-in-account text for every other kind.
 */
package app.ui;

import mu.KLogger;
import app.logging2.PushTokenManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoginLogAction implements Function0 {
    public final int kind;
    public LoginLogAction(final int k) {
        kind = k;
    }
    
    @Override
    public final Object invoke() {
        // Any kind above 1 or below 0 falls to the default case.
        switch (kind) {
            case 0: return Unit.INSTANCE;
            /* deleteRegistrationToken: completed */
            case 1: final KLogger logger = PushTokenManager.logger;
                return "deleteRegistrationToken: completed";
		default: return "login: There is no signed in account.";
            }
    }
}
