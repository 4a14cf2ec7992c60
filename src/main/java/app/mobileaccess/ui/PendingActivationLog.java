/*
 * Builds a log line from one boolean: variant 0 labels it keysPresent, and any other variant
 * labels it isFromTimeNotNull for input validation.
 */
package app.mobileaccess.ui;

import kotlin.jvm.functions.Function0;

public final class PendingActivationLog implements Function0 {
	public final int variant;
	public final boolean hasKeysProvisioned;

	public PendingActivationLog(boolean hasKeysProvisioned, int variant) {
		this.variant = variant;
		this.hasKeysProvisioned = hasKeysProvisioned;
	}

	@Override
	public final Object invoke() {
		switch (this.variant) {
			case 0:
				return "checkPendingActivation: keysPresent = " + this.hasKeysProvisioned;
			default:
				return "validateInputs: isFromTimeNotNull = " + this.hasKeysProvisioned;
		}
	}
}
