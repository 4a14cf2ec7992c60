/*
 * Defers building an NFC log line that shows the login flag captured at construction, e.g.
 * "attemptNfc: isLoggedIn = true".
 */
package app.mobileaccess;

import kotlin.jvm.functions.Function0;

public final class NfcLoginLogSupplier implements Function0 {
	public final boolean isLoggedIn;

	public NfcLoginLogSupplier(boolean z) {
		this.isLoggedIn = z;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		return "attemptNfc: isLoggedIn = " + this.isLoggedIn;
	}
}
