/*
 * Builds a log line from one long: variant 0 prints it as a raw previous office centre id, and any
 * other variant formats it as a Date of epoch milliseconds.
 */
package app.mobileaccess.ui;

import java.util.Date;

import kotlin.jvm.functions.Function0;

public final class TimestampLog implements Function0 {
	public final int variant;
	public final long validity;

	public TimestampLog(long validity, int variant) {
		this.variant = variant;
		this.validity = validity;
	}

	@Override
	public final Object invoke() {
		switch (this.variant) {
			case 0:
				return "onAccountError: previousOfficeCentreId = " + this.validity;
			default:
				{
					StringBuilder sb = new StringBuilder("deleteBefore: validity = ");
					sb.append(new Date(this.validity));
					return sb.toString();
				}
		}
	}
}
