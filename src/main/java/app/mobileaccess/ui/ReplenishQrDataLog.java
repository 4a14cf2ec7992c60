/*
 * Builds a log line from the Resource's data through LogMessageFormatter.appendToString, with a
 * prefix chosen by variant: 0 describes the current QR code, and any other variant marks success.
 */
package app.mobileaccess.ui;

import util.parcel.LogMessageFormatter;
import com.jalletia.common.model.Resource;

import kotlin.jvm.functions.Function0;

public final class ReplenishQrDataLog implements Function0 {
	public final int variant;
	public final Resource resource;

	public ReplenishQrDataLog(Resource resource, int variant) {
		this.variant = variant;
		this.resource = resource;
	}

	@Override
	public final Object invoke() {
		switch (this.variant) {
			case 0:
				return LogMessageFormatter.appendToString(this.resource.getData(), "replenishOfflineQrCodesIfNeeded: current QR code = ");
			default:
				return LogMessageFormatter.appendToString(this.resource.getData(), "Success: ");
		}
	}
}
