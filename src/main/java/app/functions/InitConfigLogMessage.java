/*
 * Supplies a log message chosen by kind when invoked: kind 0 gives the init-config text, kind 1
 * gives Unit, and any other kind gives the unchanged-QR text.
 */
package app.functions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InitConfigLogMessage implements Function0 {
	public final int kind;

	public InitConfigLogMessage(int kind) {
		this.kind = kind;
	}

	public final Object invoke() {
		switch (this.kind) {
			case 0:
				return ">>>>>HID ==== init config";
			case 1:
				return Unit.INSTANCE;
			default:
				return "updateQrImage: Same QR as before.  Not updating...";
		}
	}
}
