/*
 * Supplies a log message chosen by kind when invoked: kind 0 prints the payload as a Long office
 * centre id, and any other kind prints it as a Resource.
 */
package app.initialization;

import com.jalletia.common.model.Resource;

import kotlin.jvm.functions.Function0;

public final class OfficeCentreLogMessage implements Function0 {
	public final int kind;
	public final Object payload;

	public OfficeCentreLogMessage(Object obj, int i) {
		this.kind = i;
		this.payload = obj;
	}

	public final Object invoke() {
		int i = this.kind;
		Object obj = this.payload;
		switch (i) {
			case 0:
				return "initialize: officeCentreId = " + ((Long) obj);
			default:
				return "handleAuthResponse: resource = " + ((Resource) obj);
		}
	}
}
