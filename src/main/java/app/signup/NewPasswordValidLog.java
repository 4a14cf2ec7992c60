/*
 * Returns a message built from the stored flag on each invoke, e.g. false gives "checkInputs:
 * validNew = false".
 */
package app.signup;

import kotlin.jvm.functions.Function0;

public final class NewPasswordValidLog implements Function0 {
    public final boolean valid;

    public NewPasswordValidLog(boolean valid) {
        this.valid = valid;
    }

    @Override
    public final Object invoke() {
        return "checkInputs: validNew = " + valid;
    }
}
