/*
 * Supplies a log message chosen by kind, built only when invoke runs. The payload is cast to the
 * type that kind expects, so a mismatched payload throws ClassCastException at that moment rather
 * than at construction.
 */
package app.flow.logging;

import app.core.CipherTextWrapper;
import app.galderix.ui.RecurringGalderixBookingFragment;
import app.event.cancellation.EventEditorFragment;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.SharedFlow;


/**
 * Payload types by kind: 0 SharedFlow, 1 MobileAccessFragment, 2 CipherTextWrapper, 3
 * RecurringGalderixBookingFragment, and any other kind EventEditorFragment.
 */
public final class FlowLogMessage implements Function0 {
	public final int kind;
	public final Object payload;

	public FlowLogMessage(Object obj, int i) {
		this.kind = i;
		this.payload = obj;
	}

	public final Object invoke() {
		switch (this.kind) {
			case 0:
				return "getPagedBookingStream: flow = " + ((SharedFlow) this.payload);
			case 1:
				// Kind 1 appends the payload without a cast, so any object, or null, is printed by
				// its string form.
				return "onPause: refreshJob = " + this.payload;
			case 2:
				return "useAppPasswordForNextLogin: wrapper = " + ((CipherTextWrapper) this.payload);
			// Kinds 3 and above read a getter from the fragment at invoke time, so the line shows
			// the value current when the message is built, not when this object was created.
			case 3:
				return "fetchStartTimes: endTimes = " + ((RecurringGalderixBookingFragment) this.payload).getEndTimeList();
			default:
				return "setupMonthlyRecurringOptions: selectedMonthlyRecurrenceOption = " + ((EventEditorFragment) this.payload).getSystemData();
		}
	}
}
