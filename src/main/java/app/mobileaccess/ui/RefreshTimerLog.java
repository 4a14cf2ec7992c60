/*
 * Builds a log line for the delay before the next refresh; for example, 30000 gives "next refresh
 * in 30000 ms".
 */
package app.mobileaccess.ui;

import kotlin.jvm.functions.Function0;

public final class RefreshTimerLog implements Function0 {
	public final long durationMs;

	public RefreshTimerLog(long durationMs) {
		this.durationMs = durationMs;
	}

	@Override
	public final Object invoke() {
		StringBuilder sb = new StringBuilder("startRefreshTimer: next refresh in ");
		sb.append(this.durationMs);
		sb.append(" ms");
		return sb.toString();
	}
}
