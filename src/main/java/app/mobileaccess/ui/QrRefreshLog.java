/*
 * Variant 0 returns the log line for skipping a QR refresh while the current code is still valid;
 * every other variant returns Unit.INSTANCE.
 */
package app.mobileaccess.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class QrRefreshLog implements Function0 {
	public final int variant;

	public QrRefreshLog(int variant) {
		this.variant = variant;
	}

	@Override
	public final Object invoke() {
		switch (this.variant) {
			case 0:
				return "refreshOnlineQrCode: Not required to display since current QR is still valid";
			case 1:
				return Unit.INSTANCE;
			default:
				return Unit.INSTANCE;
		}
	}
}
