/*
 * Formats a stored string key into one of three log lines chosen by kind: a fake registration
 * token, a listener key, or a venue location.
 */
package app.splash;

import kotlin.jvm.functions.Function0;

public final class NameLogSupplier implements Function0 {
    public final int kind;
    public final String key;

    public NameLogSupplier(String str, int i) {
        this.kind = i;
        this.key = str;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int margin = ContentActivity.marginPx;
                return "fetchRegistrationToken: fakeToken = " + this.key;
            case 1:
                return "setupGalderixListener: key = " + this.key;
            default:
                // Kinds 2 and above wrap the key in single quotes; for example, "Hall A" gives
                // "removeUnitFromVenue: locationInVenue = 'Hall A'".
                return new StringBuilder("removeUnitFromVenue: locationInVenue = '").append(this.key).append("'").toString();
        }
    }
}
