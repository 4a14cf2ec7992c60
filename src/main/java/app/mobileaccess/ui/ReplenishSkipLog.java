/*
 * Returns a fixed log line: variant 0 reports that replenishment is skipped, and any other variant
 * reports that the OTP timer flow completed.
 */
package app.mobileaccess.ui;

import kotlin.jvm.functions.Function0;

public final class ReplenishSkipLog implements Function0 {
	public final int variant;

	public ReplenishSkipLog(int variant) {
		this.variant = variant;
	}

	@Override
	public final Object invoke() {
		switch (this.variant) {
			case 0:
				return "replenishOfflineQrCodesIfNeeded: Not replenishing...";
			default:
				return "startOtpTimer: Flow completed.";
		}
	}
}
