/*
 * Builds a log line for the current time in milliseconds, left-padded with spaces to 15
 * characters, so the value lines up under the refresh-time line, whose prefix has the same length.
 */
package app.mobileaccess.ui;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class UpdateQrPassNowLog implements Function0 {
	public final long now;

	public UpdateQrPassNowLog(long now) {
		this.now = now;
	}

	@Override
	public final Object invoke() {
		StringBuilder sb = new StringBuilder("updateQrPass:         now = ");
		sb.append(StringsKt.padStart(String.valueOf(this.now), 15, ' '));
		sb.append(" ms");
		return sb.toString();
	}
}
