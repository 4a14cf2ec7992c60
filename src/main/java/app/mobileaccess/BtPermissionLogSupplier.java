/*
 * Builds a scanning log line only when invoked, reporting the Bluetooth permission flag captured
 * at construction, e.g. "tryScanning: btPermissionsGranted = false".
 */
package app.mobileaccess;

import kotlin.jvm.functions.Function0;

public final class BtPermissionLogSupplier implements Function0 {
	public final boolean btPermissionsGranted;

	public BtPermissionLogSupplier(boolean z) {
		this.btPermissionsGranted = z;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		return "tryScanning: btPermissionsGranted = " + this.btPermissionsGranted;
	}
}
