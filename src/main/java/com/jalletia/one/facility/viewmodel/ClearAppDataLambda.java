/*
 * Returns a fixed value chosen by caseIndex: Unit for 0, a repositories-cleared log line for 1, a
 * verified-user log line for 2, and the link-success line for any other value, including
 * negatives.
 */
package com.jalletia.one.facility.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearAppDataLambda implements Function0 {
	public final int caseIndex;

	public ClearAppDataLambda(int caseIndex) {
		this.caseIndex = caseIndex;
	}

	@Override
	public final Object invoke() {
		int index = this.caseIndex;
		if (index == 0) {
			return Unit.INSTANCE;
		}
		if (index != 1) {
			if (index == 2) {
				return "showNextScreen: User is verified.  Launching main...";
			}
			return "linkTenant: Success!";
		}
		return "clearAppData: Repositories cleared.";
	}
}
