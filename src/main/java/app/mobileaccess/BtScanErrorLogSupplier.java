/*
 * Returns one of four fixed log texts picked by the kind code fixed at construction; codes 0 to 2
 * match exactly, and every other value, negative ones included, yields the password-space message.
 */
package app.mobileaccess;

import java.util.regex.Pattern;

import app.signup.SignUpAccountInfoFragment;
import kotlin.jvm.functions.Function0;

public final class BtScanErrorLogSupplier implements Function0 {
	public final int kind;

	public BtScanErrorLogSupplier(int i) {
		this.kind = i;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		switch (this.kind) {
			case 0:
				return "tryScanning: Unable to start BT scanning.";
			case 1:
				return ">>>>>HID .updateEndPoint()";
			case 2:
				return "startRefreshAnimation: Refreshing QR code...";
			default:
				Pattern pattern = SignUpAccountInfoFragment.upperCasePattern;
				return "validatePassword: Has space(s)";
		}
	}
}
