/*
 * Function0 log message source covering six kinds, each casting the captured value to a different
 * type and reading or formatting it. Kinds 0 and 1 query the object when invoked, so the logged
 * value reflects its state then, not at construction.
 */
package app.ui;

import app.text.MessageFormatter;
import account.ui.UserProfileFragment;

import app.core.CipherTextWrapper;

import com.jalletia.one.notifications.model.Notification;
import com.jalletia.one.viewxt.TimePicker;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class DetailLogMessageSupplier implements Function0 {
    public final int kind;
    public final Object value;

    public DetailLogMessageSupplier(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                TimePicker.IntervalTimePickerLayout intervalTimePickerLayout = (TimePicker.IntervalTimePickerLayout) this.value;
                return ("adjustInitialTime: showMinute59 = " + intervalTimePickerLayout.getShowMinute59());
            case 1:
                UserProfileFragment userProfileFragment = (UserProfileFragment) this.value;
                // The dialog state's value is cast to String, so a non-String value throws
                // ClassCastException; the prefix is passed first to MessageFormatter.format.
                return MessageFormatter.format("saveChanges: avatarPath = ", (String) userProfileFragment.getDialogState().getValue());
            case 2:
                return "enableKeyguard: wrapper = " + ((CipherTextWrapper) this.value);
            case 3:
                return "setupDaysOfWeekListener: startDate = " + ((String) this.value);
            case 4:
                return "showAppLockPrompt: loginData = " + ((Pair) this.value);
            default:
                // Kind 5 and any unmatched kind expect a Notification.
                return "updateDetails: notification = " + ((Notification) this.value);
        }
    }
}
