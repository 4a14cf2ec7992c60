/*
 * Builds a log text from one argument captured at construction, with the kind code fixing both the
 * message and the type the argument is cast to; an argument of any other type throws
 * ClassCastException when invoked.
 */
package app.norderio;

import com.jalletia.common.model.Resource;
import com.jalletia.one.lanlenex.db.feedback.LockerRequestFeedbackInfoRemotePageEntity;
import com.jalletia.one.view.activity.SplashActivity;

import java.util.Date;

import kotlin.jvm.functions.Function0;

import app.databinding.FormFieldsBinding;
import app.text.MessageFormatter;

public final class LogMessageSupplier implements Function0 {
	public final int kind;
	public final Object arg;

	public LogMessageSupplier(Object obj, int i) {
		this.kind = i;
		this.arg = obj;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		Object format;
		int i = this.kind;
		Object obj = this.arg;
		switch (i) {
			case 0:
				return "getCurrentPage: page = " + ((LockerRequestFeedbackInfoRemotePageEntity) obj);
			case 1:
				int i2 = SplashActivity.UPDATE_REQUEST_CODE;
				return "handleFlexibleUpdate:              today = " + ((Date) obj);
			case 2:
				// A non-null resource message is moved onto its own line by a leading newline; a
				// null message is handed to the formatter as null.
				String message = ((Resource) obj).getMessage();
				if (message != null) {
					message = "\n".concat(message);
				}
				format = MessageFormatter.format("setCurrentAccount: Failed to switch account in backend.", message);
				return format;
			default:
				// Any kind other than 0 to 2 expects a form binding and reads the current text of
				// its editFour field, so a date or resource argument here would throw.
				return "validateInputs: textInputEditMonthlyOptions = " + ((FormFieldsBinding) obj).editFour.getText();
		}
	}
}
