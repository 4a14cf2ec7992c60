/*
 * Returns a log message for id 0 from a stored String; for any other id it joins the
 * registration-token text with a login fragment's device id.
 */
package app.keys;

import app.text.MessageFormatter;
import app.login2.LoginChoicesFragment;

import kotlin.jvm.functions.Function0;

public final class QrMessageLogger implements Function0<Object> {
    public final int id;
    /**
     * Its runtime type must suit id: a String for 0, a LoginChoicesFragment otherwise, or the cast
     * fails.
     */
    public final Object message;

    public QrMessageLogger(Object obj, int i) {
        this.id = i;
        this.message = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return "getQrCode: message = " + ((String) this.message);
            default:
                return MessageFormatter.concat("onCreate: registrationToken = ", ((LoginChoicesFragment) this.message).getDeviceId());
        }
    }
}
