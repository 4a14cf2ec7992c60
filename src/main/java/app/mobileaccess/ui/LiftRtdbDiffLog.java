/*
 * Builds a log line giving a time difference in seconds; for example, 42 ends the line with "diff
 * = 42 s".
 */
package app.mobileaccess.ui;

import kotlin.jvm.functions.Function0;

public final class LiftRtdbDiffLog implements Function0 {
	public final long diffSecond;

	public LiftRtdbDiffLog(long diffSecond) {
		this.diffSecond = diffSecond;
	}

	@Override
	public final Object invoke() {
		StringBuilder sb = new StringBuilder("subscribeToLiftRtdb:              diff = ");
		sb.append(this.diffSecond);
		sb.append(" s");
		return sb.toString();
	}
}
