/*
 * Variant 0 returns the message noting a null email subject in createNewEmail; any other variant
 * returns Unit and does nothing else.
 */
package app.log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SubjectNullLogAction implements Function0<Object> {
    public final int variant;

    public SubjectNullLogAction(int i) {
        this.variant = i;
    }

    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return "createNewEmail: subject = null";
            default:
                return Unit.INSTANCE;
        }
    }
}
