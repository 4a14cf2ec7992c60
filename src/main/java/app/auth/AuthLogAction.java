/*
 * Returns a value chosen by kind when invoked: kind 1 gives the linkTenant refresh message, and
 * kind 0 or any other kind gives Unit.INSTANCE.
 */
package app.auth;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AuthLogAction implements Function0 {
    public final int kind;
    public AuthLogAction(final int k) {
        kind = k;
    }
    
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return Unit.INSTANCE;
            /* linkTenant: Refreshing authentication info... */
            case 1: return "linkTenant: Refreshing authentication info...";
            default: return Unit.INSTANCE;
        }
    }
}
