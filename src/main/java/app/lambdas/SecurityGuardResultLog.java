package app.lambdas;

import kotlin.jvm.functions.Function0;

/**
 * Lazy log of the security guard check result as a raw int.
 */
public final class SecurityGuardResultLog implements Function0 {
    public final int result;

    public SecurityGuardResultLog(int result) {
        this.result = result;
    }

    @Override
    public final Object invoke() {
        return "checkSecurityGuardType: result = " + this.result;
    }
}
