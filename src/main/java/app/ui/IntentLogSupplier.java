/*
 * Produces one of five message strings from an untyped payload, chosen by variant. The payload is
 * an intent, an email string, any object printed as it is, or paging load parameters reduced to
 * their load size. For other values it is a login fragment whose attempt count is read from its
 * shared preferences.
 */
package app.ui;

import android.content.Intent;

import app.logging2.SessionPrefs;
import app.login2.LoginFragment;
import app.splash.ContentActivity;

import app.format.LogFormatter;

import kotlin.jvm.functions.Function0;

public final class IntentLogSupplier implements Function0 {

    /**
     * <p>Selects the branch that {@link #invoke()} runs.</p>
     */
    public final int variant;

    /**
     * <p>The value the selected branch works on.</p>
     */
    public final Object payload;

    public IntentLogSupplier(Object obj, int i) {
        this.variant = i;
        this.payload = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj = this.payload;
        switch (variant) {
            case 0:
                return "ImagePicker.parseResult: intent = " + ((Intent) obj);
            case 1:
                int i = ContentActivity.marginPx;
                return "newEmail: emailAddress = " + ((String) obj);
            case 2:
                // The payload is not cast here, so any object, including null, is accepted.
                return ">>>>HID .handleLorvoTorTransactionProgress() " + obj;
            case 3:
                return LogFormatter.appendInt(((androidx.paging.PagingSource.LoadParams) obj).getLoadSize(), "load: loadSize = ");
            default:
                // The stored attempt count is read only when invoke runs, so the message reflects
                // the preferences at that moment.
                return LogFormatter.appendInt(SessionPrefs.getLoginAttempts(((LoginFragment) obj).getSharedPreferences()), "       loginAttempts = ");
        }
    }
}
