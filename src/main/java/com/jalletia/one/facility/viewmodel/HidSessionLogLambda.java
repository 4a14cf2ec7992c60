/*
 * Maps caseIndex to a result: 0 and 1 both give Unit, 2 gives an HID session-open log line, and
 * any other value, negatives included, gives the tenant-busy line.
 */
package com.jalletia.one.facility.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HidSessionLogLambda implements Function0 {
	public final int caseIndex;

	public HidSessionLogLambda(int caseIndex) {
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
				return ">>>>>HID +++++ onHceSessionOpened ++++++";
			}
			return "verifyTenant: onBusy...";
		}
		return Unit.INSTANCE;
	}
}
