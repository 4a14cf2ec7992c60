/*
 * Builds one of three log messages only when invoked, from a kind code and a serializable payload
 * that is cast to the type each message expects.
 */
package app.ui.callbacks;

import java.io.Serializable;
import java.util.Date;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class AlertLogMessage implements Function0 {

    /**
     * 0 selects the alert-title message, 1 the login-data message, and every other value the
     * from-time message.
     */
    public final int kind;
    public final Serializable payload;

    public AlertLogMessage(int kind, Serializable serializable) {
        this.kind = kind;
        this.payload = serializable;
    }

    @Override
    public final Object invoke() {
        String message;
        switch (this.kind) {
            case 0:
                message = "onAlertNotificationReceived: title = " + (String) this.payload;
                break;
            case 1:
                message = "showAppLockPrompt: loginData = " + (Pair) this.payload;
                break;
            default:
                // A null payload prints as "null"; a payload of the wrong type throws
                // ClassCastException.
                message = "validateInputs: fromTime = " + (Date) this.payload;
                break;
        }
        return message;
    }
}
