/*
 * Supplies a log message chosen by kind when invoked: kind 0 gives the endpoint-update exception
 * text, kind 1 the log-manager configuring text, and any other kind gives Unit.
 */
package app.functions;

import app.listener.ProviderHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import mu.KLogger;

public final class MobileKeyEndpointLogMessage implements Function0 {
	public final int kind;

	public MobileKeyEndpointLogMessage(int kind) {
		this.kind = kind;
	}

	public final Object invoke() {
		switch (this.kind) {
			case 0:
				return ">>>>HID Mobile key exception when calling updateEndPointSeos()";
			case 1:
				KLogger logger = ProviderHolder.provider;
				return "configuring MobileAccessLogManager...";
			default:
				return Unit.INSTANCE;
		}
	}
}
