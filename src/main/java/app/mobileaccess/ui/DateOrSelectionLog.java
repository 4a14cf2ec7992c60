/*
 * Builds a log line on demand: variant 0 formats a Date, and any other variant reports the size
 * and contents of a fragment's selectedEvents list.
 */
package app.mobileaccess.ui;

import java.util.Date;

import app.event.cancellation.EventInstanceListFragment;
import kotlin.jvm.functions.Function0;

public final class DateOrSelectionLog implements Function0 {
	public final int variant;
	public final Object inAppReviewDate;

	public DateOrSelectionLog(Object inAppReviewDate, int variant) {
		this.variant = variant;
		this.inAppReviewDate = inAppReviewDate;
	}

	@Override
	public final Object invoke() {
		switch (this.variant) {
			case 0:
				{
					StringBuilder sb = new StringBuilder("requestInAppReview: lastInAppReviewDate = ");
					sb.append((Date) this.inAppReviewDate);
					return sb.toString();
				}
			default:
				{
					// The object must be an EventInstanceListFragment here; the list is read at
					// invoke time, so the line shows the selection when logged.
					EventInstanceListFragment fragment = (EventInstanceListFragment) this.inAppReviewDate;
					return "onItemClicked: selectedInstances (" + fragment.selectedEvents.size() + ") = " + fragment.selectedEvents;
				}
		}
	}
}
