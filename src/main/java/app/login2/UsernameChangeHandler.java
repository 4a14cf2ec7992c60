/*
 * Callback for LoginChoicesFragment that stores a received string as its device id and then logs a
 * debug entry.
 */
package app.login2;

import app.keys.QrMessageLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UsernameChangeHandler implements Function1<String, Unit> {
    public final LoginChoicesFragment fragment;

    public UsernameChangeHandler(LoginChoicesFragment loginChoicesFragment) {
        this.fragment = loginChoicesFragment;
    }

    @Override
    public final Unit invoke(String deviceId) {
        LoginChoicesFragment loginChoicesFragment = fragment;
        // Null becomes the empty string, so setDeviceId never gets null from this path.
        if (deviceId == null) {
            deviceId = "";
        }

        loginChoicesFragment.setDeviceId(deviceId);
        // Built after setDeviceId, so the entry is created once the new id has been stored.
        QrMessageLogger message = new QrMessageLogger(loginChoicesFragment, 1);
        loginChoicesFragment.getEvents().debug(message);
        return Unit.INSTANCE;
    }
}
