/*
 * Variant 0 returns the tutorial log line, variant 1 returns Unit.INSTANCE, and any other variant
 * returns the invalid-selection message.
 */
package app.mobileaccess.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TutorialLog implements Function0 {
	public final int variant;

	public TutorialLog(int variant) {
		this.variant = variant;
	}

	@Override
	public final Object invoke() {
		switch (this.variant) {
			case 0:
				return "showing tutorial...";
			case 1:
				return Unit.INSTANCE;
			default:
				return "processSelection: Invalid selection; there are breaks in between.";
		}
	}
}
