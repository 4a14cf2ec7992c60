/*
 * Builds a message from the stored flag only when invoked, e.g. false gives
 * "isValidPasswordConfirmation: valid = false".
 */
package app.signup;

import kotlin.jvm.functions.Function0;

public final class PasswordConfirmationValidLog implements Function0 {
    public final boolean valid;

    public PasswordConfirmationValidLog(boolean valid) {
        this.valid = valid;
    }

    @Override
    public final Object invoke() {
        return "isValidPasswordConfirmation: valid = " + valid;
    }
}
