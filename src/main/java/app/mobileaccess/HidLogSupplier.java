/*
 * Supplies a log text or the Kotlin Unit value according to the kind code set at construction;
 * only codes 1 and 2 produce text, while 0, 3 and every other value return Unit, so callers must
 * accept a result that is not a string.
 */
package app.mobileaccess;

import java.util.regex.Pattern;

import app.signup.SignUpAccountInfoFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HidLogSupplier implements Function0 {
	public final int kind;

	public HidLogSupplier(int i) {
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
				return ">>>>>HID ===== bluetooth foreground  ======";
			case 2:
				return "linkTenant: onBusy...";
			case 3:
				Pattern pattern = SignUpAccountInfoFragment.upperCasePattern;
				Unit unit2 = Unit.INSTANCE;
				return unit2;
			default:
				return unit;
		}
	}
}
