/*
 * Returns a fixed result for caseIndex 0 to 4: Unit for 0, log lines for 1, 2 and 4, and an empty
 * string for 3. Every other value, including negatives, reads the upper-case pattern from
 * SignUpAccountInfoFragment and returns the password-length message.
 */
package com.jalletia.one.facility.viewmodel;

import java.util.regex.Pattern;

import app.signup.SignUpAccountInfoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ValidatePasswordLambda implements Function0 {
	public final int caseIndex;

	public ValidatePasswordLambda(int caseIndex) {
		this.caseIndex = caseIndex;
	}

	@Override
	public final Object invoke() {
		int index = this.caseIndex;
		if (index == 0) {
			return Unit.INSTANCE;
		}
		if (index == 1) {
			return "tryScanning: Keys provisioned.";
		}
		if (index == 2) {
			return "clearAppData: SharedPreferences cleared.";
		}
		if (index == 3) {
			return "";
		}
		if (index == 4) {
			return "linkTenant: Connection error!";
		}
		Pattern pattern = SignUpAccountInfoFragment.upperCasePattern;
		return "validatePassword: Less than 8";
	}
}
