/*
 * Supplies a log message when invoked: kind 0 yields the Kotlin Unit value, and every other kind
 * yields the back-press refusal text.
 */
package app.auth.verification;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BackPressedLogMessage implements Function0 {
	public final int kind;

	public BackPressedLogMessage(int kind) {
		this.kind = kind;
	}

	public final Object invoke() {
		switch (this.kind) {
			case 0:
				return Unit.INSTANCE;
			default:
				return "handleOnBackPressed: Not allowed";
		}
	}
}
