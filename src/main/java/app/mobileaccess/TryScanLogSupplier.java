/*
 * Returns a fixed log text chosen by the kind code given at construction; codes 1 and 3 return the
 * Kotlin Unit value rather than text, and every code outside 0 to 4, negative ones included, falls
 * back to the missing-special-character password message.
 */
package app.mobileaccess;

import com.jalletia.one.view.activity.MainActivity;

import java.util.regex.Pattern;

import app.signup.SignUpAccountInfoFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TryScanLogSupplier implements Function0 {
	public final int kind;

	public TryScanLogSupplier(int i) {
		this.kind = i;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		switch (this.kind) {
			case 0:
				return "tryScanning: Starting BT scan...";
			case 1:
				int i = MainActivity.REQUEST_CODE;
				return Unit.INSTANCE;
			case 2:
				return "onInitialize:";
			case 3:
				Unit unit = Unit.INSTANCE;
				return unit;
			case 4:
				return "getUserProfile: Fetching user profile...";
			default:
				Pattern pattern = SignUpAccountInfoFragment.upperCasePattern;
				return "validatePassword: No special character";
		}
	}
}
