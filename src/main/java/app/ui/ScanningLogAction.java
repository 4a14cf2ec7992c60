/*
 * Returns a constant chosen by kind: Unit.INSTANCE for kinds 0 and 4, fixed messages for kinds 1,
 * 2, 3 and 5, and the savedRecurrenceOption label for any other kind, including negative values.
 */
package app.ui;

import com.jalletia.one.view.activity.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScanningLogAction implements Function0 {
    
    public final int kind;
    
    public ScanningLogAction(final int k) {
        kind = k;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:  return Unit.INSTANCE;
            /* stopAllScanning: Failed to stop scanning. */
            case 1: return "stopAllScanning: Failed to stop scanning.";
/* deleteCache: Cache deleted. */
		case 2: final int flag = LoginActivity.DEFAULT_FLAG;
                return "deleteCache: Cache deleted.";
		// This HID text has no method-name prefix, unlike the other messages here.
		case 3: return ">>>>>HID Mobile Keys is not yet initialized. Hold off for a while";

		case 4: return Unit.INSTANCE;

		/* onFetchProfile: */
		case 5: return "onFetchProfile:";
		
		/* savedRecurrenceOption: */
		default: return "savedRecurrenceOption:";
        }
    }
}
