/*
 * Supplies "validateInputs: validTitle = " plus the captured flag, computed only when invoke runs.
 */
package app.booking;

import kotlin.jvm.functions.Function0;

public final class ValidTitleLog implements Function0 {

    public final boolean validTitle;

    public ValidTitleLog(boolean z) {
        this.validTitle = z;
    }

    @Override
    public final Object invoke() {
        String validationPrefix;
        validationPrefix = "validateInputs: validTitle = ";
        return validationPrefix + this.validTitle;
    }
}
