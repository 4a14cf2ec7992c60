/*
 * Builds one of three log strings from a single Object field whose required type depends on the
 * integer variant given at construction.
 */
package galderix.booking.paging;

import app.logging2.SessionPrefs;

import app.login2.ReLoginFragment;

import kotlin.jvm.functions.Function0;

public final class SessionLogMessage implements Function0 {
    public final int endSession;
    public final Object sessionExpiryTimeMs;
    public SessionLogMessage(Object sessionExpiryTimeMs, int endSession) {
        this.endSession = endSession;
        this.sessionExpiryTimeMs = sessionExpiryTimeMs;
    }
    @Override
    public final Object invoke() {
        int variant = this.endSession;
        if (variant != 0) {
            if (variant != 1) {
                // Any variant other than 0 or 1 concatenates the field as is, so any object, or
                // null printed as "null", is accepted.
                return "newBooking: entry = " + this.sessionExpiryTimeMs;
            } else {
                // Variant 1 requires the field to hold a ReLoginFragment; any other non-null type
                // fails this cast with ClassCastException.
                ReLoginFragment instance = (ReLoginFragment)this.sessionExpiryTimeMs;
                return "handleLoginSuccess: isLoggedIn = " + SessionPrefs.isLoggedIn(instance.getSharedPreferences());
            }
        } else {
            // Variant 0 needs a Long or null here; a null Long is printed as "null".
            return "getRefreshKey: key = " + (Long) this.sessionExpiryTimeMs;
        }
    }
}
