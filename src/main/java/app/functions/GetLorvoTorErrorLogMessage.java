/*
 * Supplies a log message chosen by kind when invoked: kind 0 gives the mobile-key exception text,
 * and every other kind gives Unit.
 */
package app.functions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GetLorvoTorErrorLogMessage implements Function0 {
	public final int kind;

	public GetLorvoTorErrorLogMessage(int kind) {
		this.kind = kind;
	}

	public final Object invoke() {
		switch (this.kind) {
			case 0:
				return ">>>>HID Mobile key exception when calling get mobile keys";
			case 1:
				return Unit.INSTANCE;
			default:
				return Unit.INSTANCE;
		}
	}
}
