/*
 * Returns a fixed log line saying the refresh job was canceled on pause.
 */
package app.mobileaccess.ui;

import kotlin.jvm.functions.Function0;

public final class OnPauseLog implements Function0 {
	@Override
	public final Object invoke() {
		return "onPause: refreshJob canceled";
	}
}
