/*
 * Chooses a result by kind. Kind 0 gives Unit.INSTANCE, kinds 1 and 3 and the default give fixed
 * messages, and kind 2 gives a status-bar height line built from ContentActivity.marginPx.
 */
package app.ui;

import mu.KLogger;
import app.log.CoroutineRunner;
import app.format.LogFormatter;
import app.logging2.PushTokenManager;
import app.splash.ContentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SystemUiLogAction implements Function0 {
    public final int kind;
    public SystemUiLogAction(final int k) {
        kind = k;
    }

   @Override
   public final Object invoke() {
       switch (kind) {
		case 0: return Unit.INSTANCE;
		/* retrieveRegistrationToken: Failed to fetch token! */
		case 1: final KLogger tokenLogger = PushTokenManager.logger;
		return "retrieveRegistrationToken: Failed to fetch token!";
		/* onSystemUiVisibilityChange: statusBarHeight = */
		case 2: int stBarHeight = ContentActivity.marginPx;
		// marginPx is read when invoke runs, so the message shows its value at the moment the text
		// is built, not when this object was created.
		return LogFormatter.format(stBarHeight, "onSystemUiVisibilityChange: statusBarHeight = ");

        case 3: return ">>>>HID TYPE_VISITOR without acknowledging to Backend  calling update endpoint and waiting on network thread. Until key is received. Wait for maximum 5 minutes";
		/* getLocationCountryIso: Unable to get country code from TelephonyManager.  Using device locale. */
		default: final KLogger logger = CoroutineRunner.logger;
		return "getLocationCountryIso: Unable to get country code from TelephonyManager.  Using device locale.";
		}
    }
}
