/*
 * Supplies a log message chosen by kind when invoked: kind 0 gives Unit, and any other kind gives
 * the QR-updating text.
 */
package app.functions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class QrUpdatingLogMessage implements Function0 {
	public final int kind;

	public QrUpdatingLogMessage(int kind) {
		this.kind = kind;
	}

	public final Object invoke() {
		switch (this.kind) {
			case 0:
				return Unit.INSTANCE;
			default:
				return "updateQrImage: Updating...";
		}
	}
}
