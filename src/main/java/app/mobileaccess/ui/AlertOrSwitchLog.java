/*
 * Returns a fixed log line for variant 0 or 1; every other variant returns Unit.INSTANCE, so
 * callers get no text for it.
 */
package app.mobileaccess.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AlertOrSwitchLog implements Function0 {
	public final int variant;

	public AlertOrSwitchLog(int variant) {
		this.variant = variant;
	}

	@Override
	public final Object invoke() {
		switch (this.variant) {
			case 0:
				return "onAccountError: Unable to switch back to previous account.";
			case 1:
				return "promptKeyguardLogin: alert dialog closed";
			default:
				return Unit.INSTANCE;
		}
	}
}
