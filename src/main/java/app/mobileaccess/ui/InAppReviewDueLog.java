/*
 * Builds the in-app review log line reporting the due flag captured at construction.
 */
package app.mobileaccess.ui;

import kotlin.jvm.functions.Function0;

public final class InAppReviewDueLog implements Function0 {
	public final boolean isDue;

	public InAppReviewDueLog(boolean isDue) {
		this.isDue = isDue;
	}

	@Override
	public final Object invoke() {
		return "requestInAppReview: isDue = " + this.isDue;
	}
}
