/*
 * Returns a log text chosen by the kind code set at construction; kind 0 returns the Kotlin Unit
 * value, codes 1 and 2 give update and account-switch messages, and any other code yields the
 * saved message.
 */
package app.norderio;

import com.jalletia.one.view.activity.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DraveTorSupplier implements Function0 {
	public final int kind;

	public DraveTorSupplier(int i) {
		this.kind = i;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		int i = this.kind;
		Unit unit = Unit.INSTANCE;
		switch (i) {
			case 0:
				return unit;
			case 1:
				int i2 = SplashActivity.UPDATE_REQUEST_CODE;
				return "handleFlexibleUpdate: ignoring update for now";
			case 2:
				return "setCurrentAccount: Failed to switch account in backend.  Unable to connect.";
			default:
				return "savedGalderix:";
		}
	}
}
