/*
 * Lazily supplies one of several fixed log messages, chosen by the kind code given at
 * construction; kind 0 yields the Kotlin Unit value instead of text, and any code above 2 falls to
 * the last message.
 */
package app.mobileaccess;

import com.jalletia.one.view.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BackNavigationLogSupplier implements Function0 {
	public final int kind;

	public BackNavigationLogSupplier(int i) {
		this.kind = i;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		switch (this.kind) {
			case 0:
				return Unit.INSTANCE;
			case 1:
				int i = MainActivity.REQUEST_CODE;
				return "goBack: popped";
			case 2:
				return "showNextScreen: Going to login screen...";
			default:
				return "afterSetCurrentAccount: refreshOnlineQrCode";
		}
	}
}
