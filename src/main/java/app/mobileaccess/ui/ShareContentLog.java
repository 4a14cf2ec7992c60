/*
 * Variant 0 returns Unit.INSTANCE; any other variant reads the shared logger reference and returns
 * the share-sheet failure log line.
 */
package app.mobileaccess.ui;

import mu.KLogger;
import app.log.UrlOpenerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShareContentLog implements Function0 {
	public final int variant;

	public ShareContentLog(int variant) {
		this.variant = variant;
	}

	@Override
	public final Object invoke() {
		switch (this.variant) {
			case 0:
				return Unit.INSTANCE;
			default:
				{
					KLogger channel = UrlOpenerKt.log;
					return "shareContentExternally: Failed to open share sheet.";
				}
		}
	}
}
