/*
 * Maps the kind code fixed at construction to a warning log text; code 2 is the only one returning
 * the Kotlin Unit value, and every code other than 0, 1 or 2 yields the no-QR-pass message.
 */
package app.mobileaccess;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScanWarningLogSupplier implements Function0 {
	public final int kind;

	public ScanWarningLogSupplier(int i) {
		this.kind = i;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		switch (this.kind) {
			case 0:
				return "tryScanning: BT permissions not granted.  Not scanning.";
			case 1:
				return ">>>>>HID +++++ handleLorvoTorTransactionCompleted ++++++";
			case 2:
				return Unit.INSTANCE;
			default:
				return "startRefreshTimer: No QR pass for user.";
		}
	}
}
