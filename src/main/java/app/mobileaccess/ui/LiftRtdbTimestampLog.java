/*
 * Builds a log line for the lift timestamp in milliseconds; for example, 1500 ends the line with
 * "1500 ms".
 */
package app.mobileaccess.ui;

import kotlin.jvm.functions.Function0;

public final class LiftRtdbTimestampLog implements Function0 {
	public final long liftTimestamp;

	public LiftRtdbTimestampLog(long liftTimestamp) {
		this.liftTimestamp = liftTimestamp;
	}

	@Override
	public final Object invoke() {
		StringBuilder sb = new StringBuilder("subscribeToLiftRtdb:     liftTimestamp = ");
		sb.append(this.liftTimestamp);
		sb.append(" ms");
		return sb.toString();
	}
}
