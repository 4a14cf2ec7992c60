/*
 * Builds one of three log lines on demand, chosen by variant; the stored object is read as a
 * String, a login prompt result or a Date.
 */
package app.mobileaccess.ui;

import com.jalletia.one.view.utils.SecurityGuardManager;

import java.util.Date;

import kotlin.jvm.functions.Function0;

public final class ActionMessageLog implements Function0 {
	public final int variant;
	public final Object nowDate;

	public ActionMessageLog(Object nowDate, int variant) {
		this.variant = variant;
		this.nowDate = nowDate;
	}

	@Override
	public final Object invoke() {
		// Any variant other than 0 or 1, such as 2, takes the Date branch, so the object must then
		// be a Date.
		switch (this.variant) {
			case 0:
				return "onMobileAccessActionResult: message = " + (String) this.nowDate;
			case 1:
				return "setupBiometrics: result = " + (SecurityGuardManager.LoginPromptResult) this.nowDate;
			default:
				{
					StringBuilder sb = new StringBuilder("adjustStartEndTimes:   nowDate = ");
					sb.append((Date) this.nowDate);
					return sb.toString();
				}
		}
	}
}
