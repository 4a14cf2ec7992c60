/*
 * Returns Unit for caseIndex 0 and 1 and the null-context message for any other value; case 1 also
 * reads a static field of LoginActivity before returning Unit.
 */
package com.jalletia.one.facility.viewmodel;

import com.jalletia.one.view.activity.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoginActivityLambda implements Function0 {
	public final int caseIndex;

	public LoginActivityLambda(int caseIndex) {
		this.caseIndex = caseIndex;
	}

	@Override
	public final Object invoke() {
		int index = this.caseIndex;
		if (index == 0) {
			return Unit.INSTANCE;
		}
		if (index != 1) {
			return "Context is null.";
		}
		int defaultFlag = LoginActivity.DEFAULT_FLAG;
		return Unit.INSTANCE;
	}
}
