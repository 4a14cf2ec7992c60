/*
 * Supplies a log message chosen by kind when invoked: kind 0 gives Unit, kind 1 the
 * QR-replenishing text, and any other kind the tenant-linked text.
 */
package app.locker.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class QrReplenishLogMessage implements Function0 {
	public final int kind;

	public QrReplenishLogMessage(int kind) {
		this.kind = kind;
	}

	public final Object invoke() {
		switch (this.kind) {
			case 0:
				return Unit.INSTANCE;
			case 1:
				return "replenishOfflineQrCodes: Replenishing QR codes...";
			default:
				return "linkOffice: Successfully linked tenant.  Launching main activity...";
		}
	}
}
