/*
 * Performs one of three actions chosen by type: 0 calls the captured callback, 1 formats a
 * phone-number log line, and any other type formats a user-profile log line.
 */
package app.booking.ui;

import com.jalletia.one.compose.components.AlertDialogAction;
import com.jalletia.one.profile.model.UserProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DialogLogMessage implements Function0 {
    public final int type;
    public final Object value;


    public DialogLogMessage(Object value, int type) {
        this.type = type;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                // Here value must be a Function1; it is called with CANCELLED, and this branch
                // returns Unit rather than a string.
                AlertDialogAction action = AlertDialogAction.CANCELLED;
                ((Function1) value).invoke(action);
                return Unit.INSTANCE;
            case 1:
                return "dialPhoneNumber: phoneNumber = " + (String) value;
            default:
                return "getUserProfile: userProfile = " + (UserProfile) value;
        }
    }
}
