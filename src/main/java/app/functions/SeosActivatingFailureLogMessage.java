/*
 * Supplies a log message when invoked: one fixed failure text for mobile-key activation.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public final class SeosActivatingFailureLogMessage implements Function0 {
	public final Object invoke() {
		return ">>>>HID .handleLorvoTorTransactionFailed(). Mobile key exception while SEOS_ACTIVATING";
	}
}
