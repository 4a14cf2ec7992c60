/*
 * Supplies a log message that prints a list's contents when invoked. Kind 0 labels the list as the
 * volatile keys from clearAll, and any other kind labels it as the recurring days of week being
 * saved.
 */
package app.booking.logging;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class StateChangeLogMessage implements Function0 {
	public final int kind;
	public final ArrayList items;

	public StateChangeLogMessage(int kind, ArrayList items) {
		this.kind = kind;
		this.items = items;
	}

	public final Object invoke() {
		int i = this.kind;
		ArrayList items = this.items;
		switch (i) {
			case 0:
				return "clearAll: volatileKeys = " + items;
			default:
				return "saveChanges: recurringDaysOfWeek = " + items;
		}
	}
}
