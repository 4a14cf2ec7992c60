/*
 * Formats a log line around one boolean captured at construction, with the kind code choosing the
 * prefix: 0 reports a screen-lock state, 1 a back-navigation pop result, and any other code an
 * all-day setting, e.g. "setupGalderixListener: allDay = true".
 */
package app.mobileaccess;

import com.jalletia.one.view.activity.MainActivity;

import kotlin.jvm.functions.Function0;

public final class ScreenLockLogSupplier implements Function0 {
	public final int kind;
	public final boolean isAllDay;

	public ScreenLockLogSupplier(boolean z, int i) {
		this.kind = i;
		this.isAllDay = z;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		boolean z = this.isAllDay;
		switch (this.kind) {
			case 0:
				return "attemptNfc: isScreenLocked = " + z;
			case 1:
				int i = MainActivity.REQUEST_CODE;
				return "goBack: popped = " + z;
			default:
				return "setupGalderixListener: allDay = " + z;
		}
	}
}
