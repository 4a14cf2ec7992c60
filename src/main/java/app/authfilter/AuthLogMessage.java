/*
 * Produces the hasNoAuthorizationHeader noAuth message on invoke, with the captured flag appended
 * as true or false.
 */
package app.authfilter;

import kotlin.jvm.functions.Function0;

public final class AuthLogMessage implements Function0 {
    public final boolean noAuth;
    public AuthLogMessage(final boolean noAuth) {
        this.noAuth = noAuth;
    }
    
    @Override
    public final Object invoke() {
        return "hasNoAuthorizationHeader: noAuth = " + noAuth;
    }
}
