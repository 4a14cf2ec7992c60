/*
 * Picks a status log text by the kind code set at construction: codes 0, 1 and 2 each give a fixed
 * message, and any other code returns the Kotlin Unit value.
 */
package app.mobileaccess;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScanStatusLogSupplier implements Function0 {
	public final int kind;

	public ScanStatusLogSupplier(int i) {
		this.kind = i;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		switch (this.kind) {
			case 0:
				return "stopAllScanning: Stopping all scanning...";
			case 1:
				return ">>>>>HID Endpoint is not setup. Do nothing";
			case 2:
				return "linkTenant: Processing...";
			default:
				return Unit.INSTANCE;
		}
	}
}
