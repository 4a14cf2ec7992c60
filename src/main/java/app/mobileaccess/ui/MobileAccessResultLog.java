/*
 * Builds the mobile access result log line, which ends in "success = true" or "success = false".
 */
package app.mobileaccess.ui;

import kotlin.jvm.functions.Function0;

public final class MobileAccessResultLog implements Function0 {
	public final boolean success;

	public MobileAccessResultLog(boolean success) {
		this.success = success;
	}

	@Override
	public final Object invoke() {
		return "onMobileAccessActionResult: success = " + this.success;
	}
}
