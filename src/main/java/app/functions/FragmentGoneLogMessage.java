/*
 * Supplies a log message when invoked: one fixed text about a result that could not be shown.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public final class FragmentGoneLogMessage implements Function0 {
	public final Object invoke() {
		return ">>>>HID Unable to show result. This is due to fragment going away. Use hard-coded string";
	}
}
