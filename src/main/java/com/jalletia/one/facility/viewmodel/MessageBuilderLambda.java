/*
 * Turns the stored value into a log message or an action, chosen by caseIndex: cases 0 to 3 append
 * the value, cast to that case's type, after a fixed prefix, and any other value formats the
 * Resource's message through MessageFormatter.concat. A value of the wrong type for its case
 * throws ClassCastException.
 */
package com.jalletia.one.facility.viewmodel;

import com.jalletia.common.model.Resource;
import com.jalletia.one.event.db.EventInvitationDetailsRemotePageEntity;
import com.jalletia.one.lanlenex.model.LockerRequestFeedbackInfo;
import com.jalletia.one.view.fragment.delegate.AccountSwitcherDelegate;

import app.text.MessageFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.SharedFlow;

public final class MessageBuilderLambda implements Function0 {
	public final int caseIndex;
	public final Object value;

	public MessageBuilderLambda(Object obj, int caseIndex) {
		this.caseIndex = caseIndex;
		this.value = obj;
	}

	@Override
	public final Object invoke() {
		int index = this.caseIndex;
		Object obj = this.value;
		switch (index) {
			case 0:
				return "getPagedBookingStream: flow = " + ((SharedFlow) obj);
			case 1:
				return "toLockerRequestFeedbackInfoDbEntity: Failed to convert " + ((LockerRequestFeedbackInfo) obj) + " to JSON.";
			case 2:
				return "setupCurrentAccountInfo: cachedCompanyName = " + ((String) obj);
			case 3:
				return "getCurrentPage: page = " + ((EventInvitationDetailsRemotePageEntity) obj);
			// Only branch with a side effect: it fires the delegate's account-change callback with
			// POST_SET and returns Unit instead of a message.
			case 4:
				((AccountSwitcherDelegate) obj).getOnAccountChange().invoke(AccountSwitcherDelegate.AccountChangeType.POST_SET);
				return Unit.INSTANCE;
			default:
				return MessageFormatter.concat("confirmBooking: error message = ", ((Resource) obj).getMessage());
		}
	}
}
