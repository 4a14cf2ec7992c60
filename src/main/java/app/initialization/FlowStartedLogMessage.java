/*
 * Supplies a log message when invoked: one fixed flow-started text.
 */
package app.initialization;

import kotlin.jvm.functions.Function0;

public final class FlowStartedLogMessage implements Function0 {
	public final Object invoke() {
		return "getRtdbLiftInfoFlow: Flow started.";
	}
}
