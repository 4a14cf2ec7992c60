/*
 * Builds one of three labelled log strings on invoke by appending the captured value to a prefix
 * picked by kind. Kinds 0 and 1 expect a String, and any other kind expects an AccountInfo.
 */
package app.authfilter;

import com.jalletia.one.profile.model.AccountInfo;

import kotlin.jvm.functions.Function0;

public final class AccountLogMessage implements Function0 {
    public final Object v;
    public final int kind;
    public AccountLogMessage(final Object value, final int k) {
        kind = k;
        v = value;
    }
    
    @Override
    public final Object invoke() {
        // A value of the wrong type for its kind makes the cast throw ClassCastException, while a
        // null value casts and prints as null.
        switch (kind) {
            /* hasNoAuthorizationHeader: requestMethod = */
            case 0: return "hasNoAuthorizationHeader: requestMethod = " + (String) v;

            /* getInstallationId: newId? = */
            case 1: return "getInstallationId: newId? = " + (String) v;

            /* currentAccount: value = */
            default: return "currentAccount: value = " + (AccountInfo) v;
        }
    }
}
