/*
 * Runs one of three actions on the stored value, chosen by caseIndex: 0 formats a log line from a
 * Resource, 1 from a DeleteResult's exception, and any other value treats the value as a
 * MainActivity, opens a screen with a null argument and returns Unit. A value not matching its
 * case's cast makes invoke throw ClassCastException.
 */
package com.jalletia.one.facility.viewmodel;

import com.jalletia.common.model.Resource;
import com.jalletia.one.view.activity.MainActivity;

import app.logging2.DeleteResult;
import app.splash.ContentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MainActivityNavigationLambda implements Function0 {
	public final int caseIndex;
	public final Object value;

	public MainActivityNavigationLambda(Object obj, int caseIndex) {
		this.caseIndex = caseIndex;
		this.value = obj;
	}

	@Override
	public final Object invoke() {
		int index = this.caseIndex;
		Object obj = this.value;
		if (index != 0) {
			if (index != 1) {
				MainActivity activity = (MainActivity) obj;
				int marginPx = ContentActivity.marginPx;
				activity.openScreen(null);
			} else {
				return "clearAppData:   exception = " + ((DeleteResult) obj).getException();
			}
		} else {
			return "getBookingCredits: remainingCreditsData = " + ((Resource) obj);
		}
		return Unit.INSTANCE;
	}
}
