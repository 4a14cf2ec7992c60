/*
 * Supplies a log message chosen by kind when invoked, appending the payload cast to the type that
 * kind expects. Kinds 0 to 3 print the payload itself, while the default kind prints only the id
 * of an AccountInfo.
 */
package app.initialization;

import com.google.firebase.database.DatabaseError;
import com.jalletia.one.profile.model.AccountInfo;
import com.jalletia.one.view.utils.SecurityGuardManager;

import java.util.Date;

import kotlin.jvm.functions.Function0;

public final class ErrorLogMessage implements Function0 {
	public final int kind;
	public final Object payload;

	public ErrorLogMessage(Object obj, int i) {
		this.kind = i;
		this.payload = obj;
	}

	public final Object invoke() {
		switch (this.kind) {
			case 0:
				return "getLiftInfoFlow: onCancelled: error = " + ((DatabaseError) this.payload);
			case 1:
				return "setupKeyguard: result = " + ((SecurityGuardManager.LoginPromptResult) this.payload);
			case 2:
				return "showDatePicker: date = " + ((Date) this.payload);
			case 3:
				return "handleLoginSuccess: loginData = " + ((String) this.payload);
			default:
				// Any kind outside 0 to 3 treats the payload as AccountInfo; a payload of another
				// type throws ClassCastException when invoke runs, not at construction.
				return "Invalid account ID (" + ((AccountInfo) this.payload).getId() + ") during office selection.";
		}
	}
}
