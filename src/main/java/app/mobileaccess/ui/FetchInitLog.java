/*
 * Returns the fetch-initialization success log line for variant 0 and Unit.INSTANCE for any other
 * variant.
 */
package app.mobileaccess.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FetchInitLog implements Function0 {
	public final int variant;

	public FetchInitLog(int variant) {
		this.variant = variant;
	}

	@Override
	public final Object invoke() {
		switch (this.variant) {
			case 0:
				return "fetchInitializationData:onSuccess:";
			default:
				return Unit.INSTANCE;
		}
	}
}
