/*
 * Returns the fixed scan-start log text only for kind 1; kind 0 and every other kind code return
 * the Kotlin Unit value instead of a string.
 */
package app.mobileaccess;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScanLogSupplier implements Function0 {
	public final int kind;

	public ScanLogSupplier(int i) {
		this.kind = i;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		switch (this.kind) {
			case 0:
				return Unit.INSTANCE;
			case 1:
				return ">>>>>HID ===== done started scanning  ======";
			default:
				return Unit.INSTANCE;
		}
	}
}
