/*
 * Returns a fixed failure log line for variants 0, 2 and 3; variant 1 and any other variant return
 * Unit.INSTANCE, so callers get no text for those.
 */
package app.mobileaccess.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResultLog implements Function0 {
	public final int variant;

	public ResultLog(int variant) {
		this.variant = variant;
	}

	@Override
	public final Object invoke() {
		switch (this.variant) {
			case 0:
				return "handleLorvoTorTransactionFailed: failed";
			case 1:
				return Unit.INSTANCE;
			case 2:
				return "Failed to launch android.settings.FINGERPRINT_ENROLL.";
			case 3:
				return "linkOffice: Failed to registered user.  No network connection.";
			default:
				return Unit.INSTANCE;
		}
	}
}
