/*
 * Returns a fixed log line saying the refresh timer flow completed.
 */
package app.mobileaccess.ui;

import kotlin.jvm.functions.Function0;

public final class RefreshTimerDoneLog implements Function0 {
	@Override
	public final Object invoke() {
		return "startRefreshTimer: Flow completed.";
	}
}
