/*
 * Builds a refresh-time log line with the millisecond value left-padded with spaces to 15
 * characters, so 1000 appears as eleven spaces followed by "1000 ms".
 */
package app.mobileaccess.ui;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class QrRefreshTimeLog implements Function0 {
	public final long refreshTime;

	public QrRefreshTimeLog(long refreshTime) {
		this.refreshTime = refreshTime;
	}

	@Override
	public final Object invoke() {
		StringBuilder sb = new StringBuilder("updateQrPass: refreshTime = ");
		sb.append(StringsKt.padStart(String.valueOf(this.refreshTime), 15, ' '));
		sb.append(" ms");
		return sb.toString();
	}
}
