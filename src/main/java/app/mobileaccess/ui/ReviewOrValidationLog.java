/*
 * Builds a log line from one boolean whose label depends on variant: 0 reports Play Services
 * availability, 1 reports valid monthly options, and any other variant reports a valid recurring
 * date.
 */
package app.mobileaccess.ui;

import kotlin.jvm.functions.Function0;

public final class ReviewOrValidationLog implements Function0 {
	public final int variant;
	public final boolean playServicesAvailable;

	public ReviewOrValidationLog(boolean playServicesAvailable, int variant) {
		this.variant = variant;
		this.playServicesAvailable = playServicesAvailable;
	}

	@Override
	public final Object invoke() {
		switch (this.variant) {
			case 0:
				return "requestInAppReview: isPlayServicesAvailable = " + this.playServicesAvailable;
			case 1:
				return "validateInputs: validMonthlyOptions = " + this.playServicesAvailable;
			default:
				return "validateInputs: validRecurringDate = " + this.playServicesAvailable;
		}
	}
}
