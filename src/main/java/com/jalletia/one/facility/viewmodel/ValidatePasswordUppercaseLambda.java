/*
 * Returns Unit for caseIndex 0 and a fixed log line for 1 to 4 (NFC scan start, cache cleared,
 * unverified user, HID API setup). Any other value, including negatives, reads the fragment's
 * upper-case pattern and returns the no-uppercase password message.
 */
package com.jalletia.one.facility.viewmodel;

import java.util.regex.Pattern;

import app.signup.SignUpAccountInfoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ValidatePasswordUppercaseLambda implements Function0 {
	public final int caseIndex;

	public ValidatePasswordUppercaseLambda(int caseIndex) {
		this.caseIndex = caseIndex;
	}

	@Override
	public final Object invoke() {
		int index = this.caseIndex;
		if (index == 0) {
			return Unit.INSTANCE;
		}
		if (index == 1) {
			return "tryScanning: Starting NFC scan...";
		}
		if (index == 2) {
			return "clearAppData: Cache cleared.";
		}
		if (index == 3) {
			return "showNextScreen: User is not verified.  Attempting to continue with sign up...";
		}
		if (index == 4) {
			return ">>>>>HID .initializeLorvoTorApi()";
		}
		Pattern pattern = SignUpAccountInfoFragment.upperCasePattern;
		return "validatePassword: No uppercase";
	}
}
